package com.telteria.mydoctor.utils;

import static org.junit.Assert.assertEquals;
import static testsupport.TestSupport.app;

import android.os.Bundle;

import com.telteria.mydoctor.constants.MyDoctor;
import com.telteria.mydoctor.entity.MineListBean;
import com.telteria.servicemanager.interfaceapi.MineBackApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import testsupport.RouteStandIns;
import testsupport.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class MineUtilsTest {

    @Test
    public void pushWithABundleGoesToOnListClick2AndMenuRowsSortById() {
        // initRouter has to come before provider(), which writes into the router's route and
        // provider tables.
        TestSupport.initRouter();
        RouteStandIns.provider("/MineBackImpl/MineBackImpl", MineBackApi.class);
        Bundle bundle = new Bundle();
        bundle.putLong("doctorId", 10001L);
        MineUtils.push(app(), "MyDoctorBundle", "MyTaskPage");
        // The bundle is logged as doctorId=10001 because the recorder prints Bundles as sorted
        // key=value pairs.
        MineUtils.push(app(), "MyDoctorBundle", "ResponsibilityInsurance", bundle);
        assertEquals(Arrays.asList("onListClick MyDoctorBundle MyTaskPage",
                "onListClick2 MyDoctorBundle ResponsibilityInsurance doctorId=10001"), RouteStandIns.calls);

        List<MineListBean> rows = new ArrayList<>(Arrays.asList(
                new MineListBean(3021, MyDoctor.ListType.HELP, "", "帮助与反馈", ""),
                new MineListBean(3002, MyDoctor.ListType.PROFESSIONAL, "", "多点执业认证", ""),
                new MineListBean(3012, MyDoctor.ListType.INQUIRY, "", "问诊设置", "")));
        // Uses MineListBean's natural order. The input order is 3021, 3002, 3012 and the output is
        // 3002, 3012, 3021, which shows the sort is by id and not by insertion or title.
        Collections.sort(rows);
        List<Integer> ids = new ArrayList<>();
        rows.forEach(row -> ids.add(row.getId()));
        assertEquals(Arrays.asList(3002, 3012, 3021), ids);
    }
}
