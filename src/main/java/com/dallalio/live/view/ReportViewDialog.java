/*
 * Bottom popup that lists report reasons and sends a report for the reason the user taps. The
 * reasons come from the caller or, when the given list is null or empty, from a network fetch that
 * fills the list on success. Tapping a row closes the popup and posts the reason id together with
 * the target id, the reported user id and the type string, and each result is shown as a toast.
 * Every request registers its Disposable in a shared composite that dismiss disposes. The context
 * must be an Activity, since window dimming and the network observers cast it.
 */
package com.dallalio.live.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.star.baselibrary.entity.BaseResponse;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.entity.response.ReportList;
import com.dallalio.live.entity.response.VideoInfo;
import com.dallalio.live.utils.Toasty;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 举报
 */
public class ReportViewDialog extends PopupWindow {


  public static final int MY_UPLOADVIDEO = 1;
  public static final int VIDEODETAIL = 2;
  public static final int VIDEOLIST = 3;
  public static final int NOCALLBACK = 4;
  /**
   * Must be an Activity, because setBackgroundAlpha and both NetObserver calls cast it.
   */
  private Context mContext;
  private View view;
  private LinearLayout ll_report;
  private TextView btn_reportcancle;
  private ListView listView;
  private LinearLayout pop_layout;

  private ReportAdapter adapter;
  private VideoInfo videoInfo;
  private List<ReportList> reportLists;
  /**
   * Sent as target_id in each report. Set by the constructor from the video's id, from the user
   * id, or from the caller's value.
   */
  private String targetId = "";
  private String to_uid = "";
  /**
   * Passed through unchanged as target_type.
   */
  private String type;
  /**
   * Created lazily by addCompositeDisposable and set back to null by dismiss, so one popup may go
   * through several of them.
   */
  private CompositeDisposable mDisposables;

  /**
   * Reports a video: the target id comes from video.getId() and to_uid from its owner, so video
   * must be non-null. This constructor leaves the window alpha unchanged on opening, and its
   * dismiss listener sets it to 1.
   */
  public ReportViewDialog(Context context, VideoInfo video, List<ReportList> reportLists, String type) {
    this.reportLists = reportLists;
    this.videoInfo = video;
    this.type = type;
    view = LayoutInflater.from(context).inflate(R.layout.view_report, null);
    mContext = context;
    ll_report = (LinearLayout) view.findViewById(R.id.ll_report);
    btn_reportcancle = (TextView) view.findViewById(R.id.btn_reportcancle);
    listView = (ListView) view.findViewById(R.id.ll_list);
    pop_layout = (LinearLayout) view.findViewById(R.id.pop_layout);
    // A given non-empty list is shown at once. A null or empty list starts reportList, whose
    // success calls setUI later.
    if (this.reportLists != null) {
      if (this.reportLists.size() > 0) {
        setUI();
      } else {
        reportList();
      }
    } else {
      reportList();
    }
    targetId = videoInfo.getId();
    to_uid = video.getUser_id();
    this.setTouchable(true);
    this.setOutsideTouchable(true);

    // A touch lifted above the top edge of pop_layout, over the panel, closes the popup. Returning
    // true consumes the events that reach the root.
    view.setOnTouchListener(new View.OnTouchListener() {
      public boolean onTouch(View v, MotionEvent event) {

        int height = view.findViewById(R.id.pop_layout).getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
          if (y < height) {
            dismiss();
          }
        }
        return true;
      }
    });
    pop_layout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
    this.setContentView(view);
    this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    this.setFocusable(true);
    ReportViewDialog.this.setAnimationStyle(R.style.uploadvideo_anim);
    // 0xffffff has a zero alpha byte, so this background draws nothing visible and the inflated
    // layout supplies the look.
    ColorDrawable dw = new ColorDrawable(0xffffff);
    this.setBackgroundDrawable(dw);
    this.setOnDismissListener(new OnDismissListener() {
      @Override
      public void onDismiss() {
        setBackgroundAlpha(1f);
      }
    });
  }

  /**
   * Reports a user: the user id serves as both to_uid and target_id, and the window behind is
   * dimmed to 0.8 while the popup shows.
   */
  public ReportViewDialog(Context context, String to_uid, List<ReportList> reportLists, String type) {
    this.to_uid = to_uid;
    this.reportLists = reportLists;
    this.type = type;
    view = LayoutInflater.from(context).inflate(R.layout.view_report, null);
    mContext = context;
    ll_report = (LinearLayout) view.findViewById(R.id.ll_report);
    btn_reportcancle = (TextView) view.findViewById(R.id.btn_reportcancle);
    listView = (ListView) view.findViewById(R.id.ll_list);
    pop_layout = (LinearLayout) view.findViewById(R.id.pop_layout);
    if (this.reportLists != null) {
      if (this.reportLists.size() > 0) {
        setUI();
      } else {
        reportList();
      }
    } else {
      reportList();
    }
    targetId = to_uid;
    setBackgroundAlpha(0.8f);
    this.setTouchable(true);
    this.setOutsideTouchable(true);
    this.setBackgroundDrawable(new ColorDrawable(0xffffff));
    view.setOnTouchListener(new View.OnTouchListener() {
      public boolean onTouch(View v, MotionEvent event) {
        int height = view.findViewById(R.id.pop_layout).getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
          if (y < height) {
            dismiss();
          }
        }
        return true;
      }
    });
    pop_layout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
    this.setContentView(view);
    this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    this.setFocusable(true);
    ReportViewDialog.this.setAnimationStyle(R.style.uploadvideo_anim);
    this.setOnDismissListener(new OnDismissListener() {
      @Override
      public void onDismiss() {
        setBackgroundAlpha(1f);
      }
    });
  }

  /**
   * Reports a target given by the caller: to_uid stays the empty string, and only targetId and
   * type come from the arguments.
   */
  public ReportViewDialog(Context context, List<ReportList> reportLists, String targetId, String type) {
    this.reportLists = reportLists;
    this.type = type;
    view = LayoutInflater.from(context).inflate(R.layout.view_report, null);
    mContext = context;
    ll_report = (LinearLayout) view.findViewById(R.id.ll_report);
    btn_reportcancle = (TextView) view.findViewById(R.id.btn_reportcancle);
    listView = (ListView) view.findViewById(R.id.ll_list);
    pop_layout = (LinearLayout) view.findViewById(R.id.pop_layout);
    if (this.reportLists != null) {
      if (this.reportLists.size() > 0) {
        setUI();
      } else {
        reportList();
      }
    } else {
      reportList();
    }
    this.targetId = targetId;
    setBackgroundAlpha(0.8f);
    this.setTouchable(true);
    this.setOutsideTouchable(true);
    this.setBackgroundDrawable(new ColorDrawable(0xffffff));
    view.setOnTouchListener(new View.OnTouchListener() {
      public boolean onTouch(View v, MotionEvent event) {
        int height = view.findViewById(R.id.pop_layout).getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
          if (y < height) {
            dismiss();
          }
        }
        return true;
      }
    });
    pop_layout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
    this.setContentView(view);
    this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    this.setFocusable(true);
    ReportViewDialog.this.setAnimationStyle(R.style.uploadvideo_anim);
    this.setOnDismissListener(new OnDismissListener() {
      @Override
      public void onDismiss() {
        setBackgroundAlpha(1f);
      }
    });
  }

  /**
   * Builds the adapter over the current reportLists, so that list must be non-null when this runs;
   * the cancel button only closes the popup.
   */
  private void setUI() {
    adapter = new ReportAdapter();
    listView.setAdapter(adapter);
    btn_reportcancle.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
  }

  /**
   * Sets the alpha of the host Activity's whole window, from 0 for transparent to 1 for opaque.
   * The constructors pass 0.8 and the dismiss listener passes 1.
   */
  public void setBackgroundAlpha(float bgAlpha) {
    WindowManager.LayoutParams lp = ((Activity) mContext).getWindow()
        .getAttributes();
    lp.alpha = bgAlpha; //0.0-1.0
    ((Activity) mContext).getWindow().setAttributes(lp);
  }

  /**
   * Reads reportLists on every call, so the rows follow whatever list the field holds when the
   * ListView asks.
   */
  public class ReportAdapter extends BaseAdapter {

    @Override
    public int getCount() {

      return reportLists.size();
    }

    @Override
    public Object getItem(int position) {

      return reportLists.get(position);
    }

    @Override
    public long getItemId(int position) {

      // Every row reports id 0, so ids cannot tell rows apart; the click handler uses the row's
      // position instead.
      return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

      // Each row is inflated anew. Its click closes the popup and then reports that row's reason, so
      // the closing does not dispose the report's request.
      View contentView = LayoutInflater.from(view.getContext()).inflate(R.layout.item_text, null);
      TextView mTvTitle = (TextView) contentView.findViewById(R.id.tv_title);
      mTvTitle.setText(reportLists.get(position).getName());
      contentView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          dismiss();
          report(reportLists.get(position).getId(), to_uid, targetId, type, "");
        }
      });
      return contentView;
    }
  }

  public void reportList() {
    // The request is sent with null parameters. A failed fetch shows its message and leaves the
    // list unshown, with the cancel button still closing the popup.
    AppApiService.getInstance().reportList(null, new NetObserver<BaseResponse<List<ReportList>>>((Activity) mContext, false) {

      // Registering the request lets dismiss cancel it, so closing the popup before the reasons
      // arrive drops the response.
      @Override
      public void disposable(Disposable d) {
        addCompositeDisposable(d);
      }

      @Override
      public void onSuccess(BaseResponse<List<ReportList>> baseResponse) {
        // The fetched list replaces the field before setUI builds the adapter over it.
        reportLists = baseResponse.getData();
        setUI();
      }

      @Override
      public void onError(int code, String msg) {
        Toasty.info(mContext, msg).show();
        btn_reportcancle.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            dismiss();
          }
        });
      }
    });
  }

  /**
   * 举报
   *
   * @param id        举报原因ID
   * @param toUid     被举报用户ID
   * @param targetId  举报目标ID
   * @param targetTpe 举报类型
   */

  public void report(String id, String toUid, String targetId, String targetTpe, String targetContent) {
    Map<String, Object> map = new HashMap<>();
    map.put("id", id);
    map.put("to_uid", toUid);
    map.put("target_id", targetId);
    map.put("target_type", targetTpe);
    map.put("content", "");
    AppApiService.getInstance().report(map, new NetObserver<BaseResponse>((Activity) mContext, false) {
      @Override
      public void disposable(Disposable d) {
        // dismiss nulls the composite, so this call starts a new one, which only a later dismiss
        // disposes.
        addCompositeDisposable(d);
      }

      @Override
      public void onSuccess(BaseResponse baseResponse) {
        // The server's message is shown on success as well as on failure.
        Toasty.info(mContext, baseResponse.getMsg()).show();
      }

      @Override
      public void onError(int code, String msg) {
        Toasty.info(mContext, msg).show();
      }
    });
  }

  @Override
  public void dismiss() {
    // Closes the window first, which runs the dismiss listener that restores the window alpha,
    // then disposes every request registered so far.
    super.dismiss();
    cancelCompositeDisposable();
  }

  /**
   * Creates the composite on first use, including the first use after a dismiss.
   */
  protected void addCompositeDisposable(Disposable subscription) {
    if (mDisposables == null) {
      mDisposables = new CompositeDisposable();
    }
    mDisposables.add(subscription);
  }

  protected void cancelCompositeDisposable() {
    if (mDisposables != null) {
      // dispose cancels the held requests. The field is then nulled so that a later add builds a
      // fresh composite instead of adding to a disposed one, which would dispose the new item at
      // once.
      mDisposables.dispose();
      mDisposables.clear();
      mDisposables = null;
    }
  }


}
