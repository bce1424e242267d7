/*
 * Binds ResultActivity's layout views to the activity's fields by ID and routes four button clicks
 * to the activity's handler methods. The constructor does all lookups and listener setup at once,
 * and unbind undoes it. The activity must call unbind at most once, and its view fields are null
 * afterwards. Each required lookup fails with an exception naming the field if the ID is missing
 * or the view has the wrong type.
 */
package com.mellavio.aksarasunda.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellavio.aksarasunda.R;

public class ResultActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, which sets it to null so a second unbind can be
   * detected.
   */
  private ResultActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View btnSaveView;
  private View btnQuizHistoryView;
  private View btnPlayAgainView;
  private View btnExitView;

  /**
   * Binds against the window's decor view, which holds the activity's whole view tree, so
   * setContentView must already have run.
   */
  public ResultActivity_ViewBinding(ResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResultActivity_ViewBinding(final ResultActivity target, View source) {
    this.target = target;

    View view;
    // The quoted descriptions only appear in the error raised when an ID is not found or its view
    // is not of the given class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtScore = Utils.findRequiredViewAsType(source, R.id.txtScore, "field 'txtScore'", TextView.class);
    target.txtCorrect = Utils.findRequiredViewAsType(source, R.id.txtCorrect, "field 'txtCorrect'", TextView.class);
    target.txtWrong = Utils.findRequiredViewAsType(source, R.id.txtWrong, "field 'txtWrong'", TextView.class);
    target.txtGreat = Utils.findRequiredViewAsType(source, R.id.txtGreat, "field 'txtGreat'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", TextView.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btnShare, "field 'btnShare'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", EditText.class);
    // Uses one lookup for both the field and the click handler, then casts it, so the same view
    // object gets the listener.
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'btnSaveClick'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    btnSaveView = view;
    // ButterKnife's debouncing listener filters out rapid repeated clicks, so one fast double tap
    // does not run btnSaveClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnQuizHistory, "field 'btnQuizHistory' and method 'btnQuizHistoryClick'");
    target.btnQuizHistory = Utils.castView(view, R.id.btnQuizHistory, "field 'btnQuizHistory'", Button.class);
    btnQuizHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnQuizHistoryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPlayAgain, "field 'btnPlayAgain' and method 'btnPlayAgainClick'");
    target.btnPlayAgain = Utils.castView(view, R.id.btnPlayAgain, "field 'btnPlayAgain'", Button.class);
    btnPlayAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPlayAgainClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnExit, "field 'btnExit' and method 'btnExitClick'");
    target.btnExit = Utils.castView(view, R.id.btnExit, "field 'btnExit'", Button.class);
    btnExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnExitClick();
      }
    });
  }

  /**
   * Clears the fields first and then detaches the listeners, so the views no longer hold the
   * activity through their click handlers.
   */
  @Override
  public void unbind() {
    ResultActivity target = this.target;
    // A second call finds target already null and throws, instead of dereferencing the null view
    // references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txtScore = null;
    target.txtCorrect = null;
    target.txtWrong = null;
    target.txtGreat = null;
    target.txtTime = null;
    target.btnShare = null;
    target.txtName = null;
    target.btnSave = null;
    target.btnQuizHistory = null;
    target.btnPlayAgain = null;
    target.btnExit = null;

    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnQuizHistoryView.setOnClickListener(null);
    btnQuizHistoryView = null;
    btnPlayAgainView.setOnClickListener(null);
    btnPlayAgainView = null;
    btnExitView.setOnClickListener(null);
    btnExitView = null;
  }
}
