package com.norrevel.pestwareapp.ui.service.sign;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * Scroll view of the service form, which holds the signature pad. The pad itself keeps its
 * strokes from being taken as scrolls (SignWidget.onTouchEvent).
 */
public class LockableNestedScrollView extends NestedScrollView {

    public LockableNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
