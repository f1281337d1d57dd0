/*
 * Binds the views of the PK invite settings dialog into PkInviteSetDialogFragment and detaches
 * them again. The constructor looks up the title text and seven clickable views in the source
 * view, stores each one in the target's fields, and gives every clickable view a debounced
 * listener that calls the target's single onViewClicked handler. The clickable views are also kept
 * in this object's own fields so that unbind() can remove their listeners later. unbind() can run
 * only once: it clears the target first, then nulls the fragment's view fields, then removes and
 * drops each stored listener.
 */
package com.dallalio.live.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallalio.live.R;

public class PkInviteSetDialogFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind(); unbind() uses the null value to
     * detect a second call.
     */
    private PkInviteSetDialogFragment target;

    /**
     * These fields keep each clickable view so unbind() can remove its listener without looking
     * the view up again.
     */
    private View view2131296786;
    private View view2131297167;
    private View view2131296787;
    private View view2131297181;
    private View view2131296785;
    private View view2131297173;
    private View view2131296520;

    @UiThread
    public PkInviteSetDialogFragment_ViewBinding(final PkInviteSetDialogFragment target, View source) {
        this.target = target;

        View view;
        // The title is only bound as a field and gets no click listener.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // findRequiredView fails with an exception that includes this description when the id is
        // missing from the layout. This makes a layout that is out of step fail at bind time
        // rather than leave a null field.
        view = Utils.findRequiredView(source, R.id.et_pktopic, "field 'etPktopic' and method 'onViewClicked'");
        // castView fails the same way if the view is not a TextView. The same view then gets the
        // click listener below.
        target.etPktopic = Utils.castView(view, R.id.et_pktopic, "field 'etPktopic'", TextView.class);
        view2131296786 = view;
        // All seven listeners forward to the same onViewClicked, so the fragment has to tell the
        // sources apart by v.getId(). DebouncingOnClickListener filters out rapid repeated clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pk, "field 'ivPk' and method 'onViewClicked'");
        target.ivPk = Utils.castView(view, R.id.iv_pk, "field 'ivPk'", ImageView.class);
        view2131297167 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_punish_topic, "field 'etPunishTopic' and method 'onViewClicked'");
        target.etPunishTopic = Utils.castView(view, R.id.et_punish_topic, "field 'etPunishTopic'", TextView.class);
        view2131296787 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_punish, "field 'ivPunish' and method 'onViewClicked'");
        target.ivPunish = Utils.castView(view, R.id.iv_punish, "field 'ivPunish'", ImageView.class);
        view2131297181 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_pk_time, "field 'etPkTime' and method 'onViewClicked'");
        target.etPkTime = Utils.castView(view, R.id.et_pk_time, "field 'etPkTime'", TextView.class);
        view2131296785 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pk_time, "field 'ivpktime' and method 'onViewClicked'");
        target.ivpktime = Utils.castView(view, R.id.iv_pk_time, "field 'ivpktime'", ImageView.class);
        view2131297173 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_send_pk, "field 'btnSendPk' and method 'onViewClicked'");
        target.btnSendPk = Utils.castView(view, R.id.btn_send_pk, "field 'btnSendPk'", Button.class);
        view2131296520 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PkInviteSetDialogFragment target = this.target;
        // A second unbind() throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before any other work, so a later unbind() call fails the check
        // above.
        this.target = null;

        // The fragment's view fields are nulled so it holds no views after its view is destroyed.
        target.tvTitle = null;
        target.etPktopic = null;
        target.ivPk = null;
        target.etPunishTopic = null;
        target.ivPunish = null;
        target.etPkTime = null;
        target.ivpktime = null;
        target.btnSendPk = null;

        // Each anonymous listener captures the target, so removing the listener also removes the
        // view's reference back to the fragment.
        view2131296786.setOnClickListener(null);
        view2131296786 = null;
        view2131297167.setOnClickListener(null);
        view2131297167 = null;
        view2131296787.setOnClickListener(null);
        view2131296787 = null;
        view2131297181.setOnClickListener(null);
        view2131297181 = null;
        view2131296785.setOnClickListener(null);
        view2131296785 = null;
        view2131297173.setOnClickListener(null);
        view2131297173 = null;
        view2131296520.setOnClickListener(null);
        view2131296520 = null;
    }
}
