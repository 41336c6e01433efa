/*
 * Supplies an AppIntro slide that holds the user back until fine location permission is granted.
 * newInstance packs title, description, image and background colour into the fragment's argument
 * bundle, leaving typefaces null and text colours zero. When the user tries to advance, AppIntro
 * checks isPolicyRespected; while it is false, onUserIllegallyRequestedNextPage asks for the
 * permission instead.
 */
package watch.richface.androidwear.walker.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.github.paolorotolo.appintro.AppIntroBaseFragment;
import com.github.paolorotolo.appintro.ISlidePolicy;

import watch.richface.androidwear.walker.R;

public class PermissionAppIntroFragment extends AppIntroBaseFragment implements ISlidePolicy {

/**
 * title and description must be non-null, since toString is called on each before storing it.
 */
public static PermissionAppIntroFragment newInstance(
    @NonNull CharSequence title,
    @NonNull CharSequence description,
    @DrawableRes int drawable,
    @ColorInt int backgroundColor) {

    PermissionAppIntroFragment appIntroFragment = new PermissionAppIntroFragment();

    Bundle args = new Bundle();
    args.putString("title", title.toString());
    args.putString("title_typeface", null);
    args.putString("desc", description.toString());
    args.putString("desc_typeface", null);
    args.putInt("drawable", drawable);
    args.putInt("bg_color", backgroundColor);
    args.putInt("title_color", 0);
    args.putInt("desc_color", 0);

    appIntroFragment.setArguments(args);
    return appIntroFragment;
}

  @Override
protected int getLayoutId() {
    return R.layout.fragment_intro2;
  }

@Override
public boolean isPolicyRespected() {

// Queried fresh on every check, so a grant made at any time is seen on the next attempt to
// advance; getContext must be non-null, meaning the fragment is attached.
return ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
}

@Override
public void onUserIllegallyRequestedNextPage() {
    Log.d("PermAppIntroFragment", "Permission request");
    // The request is made through the host activity, so the result is delivered to that activity's
    // callback with request code 10001.
    ActivityCompat.requestPermissions(getActivity(),
        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
        10001);
}

@Override
public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);


  // Only logs the callback; a grant takes effect through the next isPolicyRespected check, not
  // here.
  Log.d("PermAppIntroFragment",
      "onRequestPermissionsResult() called with: " + "requestCode = [" + requestCode + "], permissions = [" + permissions + "], grantResults = [" + grantResults + "]");
}
}
