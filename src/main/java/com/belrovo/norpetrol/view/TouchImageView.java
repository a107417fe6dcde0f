/* SKELETON: to be replaced by the stations work. */
package com.belrovo.norpetrol.view;
import android.content.Context;
import android.util.AttributeSet;
import android.support.v7.widget.AppCompatImageView;
public class TouchImageView extends AppCompatImageView { public TouchImageView(Context c, AttributeSet a) { super(c, a); } }
