/*
 * Robolectric tests that check the ranges offered by the wheels of the live form's date, time and
 * duration pickers, and how DurationPicker reports a picked duration. Before each test, setUp
 * opens the create form through LiveTests.open, and the pickers are opened from that form's rows.
 * The ends helper reduces a wheel to its first item, its last item and its size, so one string
 * comparison checks all three.
 */
package com.telteria.live.common.dialog;

import static com.telteria.live.LiveTests.dialog;
import static com.telteria.live.LiveTests.wheels;
import static org.junit.Assert.assertEquals;

import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.telteria.live.LiveTests;
import com.telteria.live.R;
import com.telteria.live.ui.live.activity.CreateAndEditLiveActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PickerRangesTest {

    @Rule
    public final LiveTests.Screens screens = new LiveTests.Screens();
    private CreateAndEditLiveActivity create;

    @Before
    public void setUp() {
        create = LiveTests.open("/live/CreateAndEditLiveActivity");
    }

    /**
     * Gives "first..last (size)" from the wheel's data, so an hour wheel holding 0 to 23 yields
     * "0..23 (24)". The data must be non-empty, because get(0) is read unguarded.
     */
    private static String ends(WheelView wheel) {
        List<?> data = wheel.getData();
        return data.get(0) + ".." + data.get(data.size() - 1) + " (" + data.size() + ")";
    }

    @Test
    public void theWheelsOfferTheFormsRanges() {
        create.findViewById(R.id.ll_date).performClick();
        List<WheelView> date = wheels(dialog());
        // If the current year is Y, the year wheel runs from 2000 to Y+30, which is Y+30-2000+1 =
        // Y-1999+30 entries, the count this expected string builds.
        assertEquals("2000.." + (Calendar.getInstance().get(Calendar.YEAR) + 30) + " (" + (Calendar.getInstance().get(Calendar.YEAR) - 1999 + 30) + ")", ends(date.get(0)));
        assertEquals("1..12 (12)", ends(date.get(1)));
        // Closes this picker with its "取消" button before the next row opens a picker of its own.
        LiveTests.click(dialog(), "取消");

        create.findViewById(R.id.ll_time).performClick();
        List<WheelView> time = wheels(dialog());
        // The time picker has only an hour wheel and a minute wheel, and no seconds wheel.
        assertEquals(2, time.size());
        assertEquals("0..23 (24)", ends(time.get(0)));
        assertEquals("0..59 (60)", ends(time.get(1)));
        LiveTests.click(dialog(), "取消");

        create.findViewById(R.id.ll_duration).performClick();
        List<WheelView> duration = wheels(dialog());
        assertEquals("0小时..11小时 (12)", ends(duration.get(0)));
        // Twelve entries from 0 to 55 means the minute wheel steps by five: 0, 5, …, 55.
        assertEquals("0分钟..55分钟 (12)", ends(duration.get(1)));
    }

    @Test
    public void aDurationIsPickedAsTextAndMinutesAndOneOffTheWheelFallsToItsStart() {
        // Built straight on the form activity, so the listener and the OK click can be driven
        // without opening the dialog from a row.
        DurationPicker picker = new DurationPicker(create);
        List<String> picked = new ArrayList<>();
        picker.setOnDurationSelectedListener((text, minutes) -> picked.add(text + "=" + minutes));
        // Two hours and 45 minutes reports 2×60+45 = 165 minutes.
        picker.getWheelLayout().setDefaultValue(DurationEntity.target(2, 45));
        picker.performOkClick();
        // 37 is not on the five-minute wheel, so the minute wheel falls back to its first entry,
        // 0, and the report is "1小时0分钟=60".
        picker.getWheelLayout().setDefaultValue(DurationEntity.target(1, 37));
        picker.performOkClick();
        assertEquals(List.of("2小时45分钟=165", "1小时0分钟=60"), picked);
    }
}
