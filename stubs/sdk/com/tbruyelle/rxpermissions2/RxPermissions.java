/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, on RxJava 2), which no registry
 * serves: request() emits whether all the permissions are granted, asking the user through the
 * activity's permission request (from a headless fragment, as the library does) for those not yet
 * granted. Must be subscribed on the main thread.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                return Observable.just(true);
            }
            PermissionsFragment fragment = fragment();
            PublishSubject<Boolean> subject = PublishSubject.create();
            fragment.pending.add(subject);
            fragment.requestPermissions(missing.toArray(new String[0]), PermissionsFragment.REQUEST_CODE);
            return subject;
        });
    }

    @SuppressWarnings("deprecation")
    private PermissionsFragment fragment() {
        FragmentManager manager = activity.getFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        return fragment;
    }

    @SuppressWarnings("deprecation")
    public static class PermissionsFragment extends Fragment {
        static final int REQUEST_CODE = 42;
        final List<PublishSubject<Boolean>> pending = new ArrayList<>();

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || pending.isEmpty()) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            // Each answer goes to the oldest waiting request, where the library matches each
            // result to its permission by name.
            PublishSubject<Boolean> subject = pending.remove(0);
            subject.onNext(granted);
            subject.onComplete();
        }
    }
}
