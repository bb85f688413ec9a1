/*
 * Connects Act_News_Event_Blog_Detail's WebView, loading image and title view to their layout ids.
 * It sends clicks on the toolbar back view to onBackButtonClick and clicks on the share button to
 * onShareButtonClick. unbind detaches both listeners and clears the fields, and may run only once.
 */
package com.elletia.khedutportal;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Act_News_Event_Blog_Detail_ViewBinding implements Unbinder {
  public Act_News_Event_Blog_Detail target;

  /**
   * view7f0a01ef holds the toolbar back view and view7f0a0059 the share button. They are kept only
   * so that unbind can remove their listeners.
   */
  public View view7f0a01ef;

  public View view7f0a0059;

  public Act_News_Event_Blog_Detail_ViewBinding(Act_News_Event_Blog_Detail target) {
    // Searches from the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public Act_News_Event_Blog_Detail_ViewBinding(final Act_News_Event_Blog_Detail target,
      View source) {
    this.target = target;

    View view;
    // These lookups throw if an id is absent or has another view type, so onCreate's use of
    // txtTitle right after bind never sees null.
    target.web_news = Utils.findRequiredViewAsType(source, R.id.web_news_detaail, "field 'web_news'", WebView.class);
    target.loadingImageView = Utils.findRequiredViewAsType(source, R.id.loading_imageview_news, "field 'loadingImageView'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.title_general_webview, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onBackButtonClick'");
    view7f0a01ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_news_share, "method 'onShareButtonClick'");
    view7f0a0059 = view;
    // Debounced like the back view: a click arriving before the shared re-enable post runs is
    // dropped, so a double tap opens one chooser.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    Act_News_Event_Blog_Detail target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web_news = null;
    target.loadingImageView = null;
    target.txtTitle = null;

    view7f0a01ef.setOnClickListener(null);
    view7f0a01ef = null;
    view7f0a0059.setOnClickListener(null);
    view7f0a0059 = null;
  }
}
