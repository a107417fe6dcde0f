/* SKELETON: to be replaced by the stations work. */
package com.zenrelor.imagecoverflow;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
public class CoverFlowView<T extends CoverFlowAdapter> extends View {
  public CoverFlowView(Context c, AttributeSet a) { super(c, a); }
  public void setAdapter(T adapter) { }
  public void setCoverFlowListener(CoverFlowListener<T> l) { }
  public void setTopImageLongClickListener(TopImageLongClickListener l) { }
  public interface CoverFlowListener<V extends CoverFlowAdapter> {
    void imageOnTop(CoverFlowView<V> view, int position, float left, float top, float right, float bottom);
    void topImageClicked(CoverFlowView<V> view, int position);
    void invalidationCompleted();
  }
  public interface TopImageLongClickListener { void onLongClick(int position); }
}
