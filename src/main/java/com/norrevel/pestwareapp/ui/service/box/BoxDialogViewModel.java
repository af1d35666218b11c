/*
 * Declares a ViewModel with no fields or methods of its own.
 */
package com.norrevel.pestwareapp.ui.service.box;

import androidx.lifecycle.ViewModel;

public class BoxDialogViewModel extends ViewModel {
}
