/*
 * Inherits all behaviour from ServiceFormsActivity without adding anything.
 */
package com.norrevel.pestwareapp.ui.service;

public class ExpandableViewActivity extends ServiceFormsActivity {
}
