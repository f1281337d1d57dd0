/*
 * Opens the rank screen in heroes mode with a guest token, finds the heroes fragment among the
 * screen's fragments, and waits for its list to fill. Child 0 heads the list with the top three,
 * so child 1 is the first counted row, numbered 04. Its follow button must switch from 关注 to 已关注
 * after a tap.
 */
package com.dallalio.live.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dallalio.live.R;
import com.dallalio.live.TestBackend;
import com.dallalio.live.ui.fragment.WorldHeroesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The heroes rank: the top three head the list, the rows count on from 4, and a row's button follows its user. */
@RunWith(RobolectricTestRunner.class)
public class RankActivityTest {

    @Test
    public void theHeroesRowsCountOnFromFourAndTheirButtonFollows() {
        TestBackend.clearSettings();
        SPUtils.getInstance().put("access_token", TestBackend.server().newGuestToken());
        RankActivity rank = Robolectric.buildActivity(RankActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RankActivity.class).putExtra("mode", "heroes_rank")).setup().get();
        Fragment heroes = null;
        for (Fragment page : rank.getSupportFragmentManager().getFragments()) {
            // The loop keeps the last WorldHeroesFragment it finds; with none, heroes stays null
            // and the next line throws.
            heroes = page instanceof WorldHeroesFragment ? page : heroes;
        }
        RecyclerView list = heroes.getView().findViewById(R.id.recyclerView);
        // More than one child means that at least one counted row is laid out below the head.
        TestBackend.await(() -> list.getChildCount() > 1);

        View fourth = list.getChildAt(1);
        assertEquals("04", ((TextView) fourth.findViewById(R.id.tv_contribution_num)).getText().toString());
        TextView follow = fourth.findViewById(R.id.tv_contribution_att);
        assertEquals("关注", follow.getText().toString());
        TestBackend.click(follow);
        // The label is awaited rather than checked right after the click.
        TestBackend.await(() -> "已关注".contentEquals(follow.getText()));
    }
}
