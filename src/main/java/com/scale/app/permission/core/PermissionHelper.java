/*
 * Checks runtime permissions and requests missing ones through a headless RequestFragment, found
 * or added under TAG. requestEach first emits results for already granted permissions, then the
 * ones RequestFragment pushes into its PublishSubject from onRequestPermissionsResult. request
 * folds all of them into one boolean.
 */
package com.scale.app.permission.core;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * 运行时权限：检查，或经由一个无界面的fragment申请并以Observable返回结果
 */
public class PermissionHelper {

    private static final String TAG = "PermissionHelper";
    private static final int REQUEST_CODE = 0x5e;

    public static int checkSelfPermission(Context context, String permission) {
        // Context.checkSelfPermission exists from API 23 onward.
        return context.checkSelfPermission(permission);
    }

    public static boolean isGranted(Context context, String permission) {
        return checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 全部授予时发出true，否则false
     */
    public static Observable<Boolean> request(Activity activity, String... permissions) {
        // toList waits for every result. One denial gives false, and an empty permission list
        // gives true, since the loop never runs.
        return requestEach(activity, permissions).toList().map(results -> {
            for (PermissionResult result : results) {
                if (!result.isGranted()) {
                    return false;
                }
            }
            return true;
        }).toObservable();
    }

    /**
     * 每个权限发出一个结果；已授予的权限不再弹框
     */
    public static Observable<PermissionResult> requestEach(Activity activity, String... permissions) {
        // Granted results come first, then the requested ones: for A, B and C with B already
        // granted, the order is B, A, C.
        List<String> missing = new ArrayList<>();
        List<PermissionResult> granted = new ArrayList<>();
        for (String permission : permissions) {
            if (isGranted(activity, permission)) {
                granted.add(new PermissionResult(permission, true));
            } else {
                missing.add(permission);
            }
        }
        // With nothing missing, no fragment is added and the stream completes after the granted
        // results.
        if (missing.isEmpty()) {
            return Observable.fromIterable(granted);
        }
        RequestFragment fragment = requestFragment(activity);
        // take ends the stream after one result per missing permission. A PublishSubject only
        // passes items to current subscribers, so the returned Observable must be subscribed
        // before the answer arrives.
        Observable<PermissionResult> requested = fragment.subject.take(missing.size());
        fragment.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        return Observable.fromIterable(granted).concatWith(requested);
    }

    private static RequestFragment requestFragment(Activity activity) {
        FragmentManager manager = activity.getFragmentManager();
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            // commitNow attaches the fragment immediately, which requestPermissions needs on the
            // next line.
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    public static class RequestFragment extends Fragment {

        final PublishSubject<PermissionResult> subject = PublishSubject.create();

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            for (int i = 0; i < permissions.length; i++) {
                // A permission without a grant entry counts as denied.
                boolean ok = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                subject.onNext(new PermissionResult(permissions[i], ok));
            }
        }
    }
}
