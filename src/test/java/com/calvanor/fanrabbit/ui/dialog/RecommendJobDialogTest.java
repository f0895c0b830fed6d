package com.calvanor.fanrabbit.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.calvanor.fanrabbit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecommendJobDialogTest {

    /** TribePositionAddActivity's suggestions: the dialog lists them and reports the one picked. */
    @Test
    public void listsTheChoicesAndReportsThePickedOne() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecommendJobDialog dialog = RecommendJobDialog.showDialog(activity);
        dialog.setMenuList(Arrays.asList("长老", "护法"));
        List<String> picked = new ArrayList<>();
        dialog.setOnRecommendItemClickListener((position, menu) -> picked.add(position + ":" + menu.getMenuMsg()));
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = dialog.getDialog().findViewById(R.id.rlv_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(2, list.getChildCount());
        TextView second = (TextView) list.getChildAt(1);
        assertEquals("护法", second.getText().toString());
        second.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("1:护法"), picked);
        assertFalse(dialog.isAdded());
    }
}
