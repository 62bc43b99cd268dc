// Stand-in for RxPermissions (not served here): checks runtime permissions with ContextCompat and asks for
// them through a headless fragment, answering with RxJava2 Observables.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    public boolean isGranted(String permission) {
        Context context = activity != null ? activity : fragment.requireContext();
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Emits true when the system would show a rationale for every one of the permissions. */
    public Observable<Boolean> shouldShowRequestPermissionRationale(Activity activity, String... permissions) {
        for (String permission : permissions) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return Observable.just(false);
            }
        }
        return Observable.just(true);
    }

    /** For each upstream item, asks for the permissions and emits whether all were granted. */
    public <T> ObservableTransformer<T, Boolean> ensure(String... permissions) {
        return upstream -> upstream.flatMap(o -> requestEach(permissions).all(p -> p.granted).toObservable());
    }

    /** Emits one Permission per name, once the user has answered. */
    public Observable<Permission> requestEach(String... permissions) {
        // An empty permission list gives an Observable that completes with no item here, whereas
        // the library throws IllegalArgumentException.
        return Observable.defer(() -> {
            Host host = host();
            List<Observable<Permission>> results = new ArrayList<>();
            List<String> ask = new ArrayList<>();
            for (String permission : permissions) {
                if (isGranted(permission)) {
                    results.add(Observable.just(new Permission(permission, true, false)));
                    continue;
                }
                PublishSubject<Permission> subject = host.pending.get(permission);
                if (subject == null) {
                    subject = PublishSubject.create();
                    host.pending.put(permission, subject);
                }
                results.add(subject);
                ask.add(permission);
            }
            if (!ask.isEmpty()) {
                host.requestPermissions(ask.toArray(new String[0]), 42);
            }
            return Observable.merge(results);
        });
    }

    /** One Permission for all names: its name joins them with ", ", granted only if all are. */
    public Observable<Permission> requestEachCombined(String... permissions) {
        return requestEach(permissions).toList().map(list -> {
            List<String> names = new ArrayList<>();
            boolean granted = true, rationale = false;
            for (Permission p : list) {
                names.add(p.name);
                granted &= p.granted;
                rationale |= !p.granted && p.shouldShowRequestPermissionRationale;
            }
            return new Permission(String.join(", ", names), granted, rationale);
        }).toObservable();
    }

    private Host host() {
        FragmentManager fm = activity != null ? activity.getSupportFragmentManager() : fragment.getChildFragmentManager();
        Host host = (Host) fm.findFragmentByTag(TAG);
        if (host == null) {
            host = new Host();
            fm.beginTransaction().add(host, TAG).commitNowAllowingStateLoss();
        }
        return host;
    }

    /** Headless fragment that receives the system's answer. */
    public static class Host extends Fragment {
        final Map<String, PublishSubject<Permission>> pending = new HashMap<>();

        /**
         * requestCode is not checked here, unlike the library's fragment, which ignores results
         * for request codes other than its own.
         */
        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            for (int i = 0; i < permissions.length; i++) {
                PublishSubject<Permission> subject = pending.remove(permissions[i]);
                if (subject != null) {
                    subject.onNext(new Permission(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED,
                            shouldShowRequestPermissionRationale(permissions[i])));
                    subject.onComplete();
                }
            }
        }
    }
}
