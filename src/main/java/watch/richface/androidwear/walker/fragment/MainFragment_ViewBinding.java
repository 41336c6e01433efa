/*
 * Connects the views of MainFragment's inflated layout to the fragment's fields and wires click
 * handlers, then undoes it all on request. The constructor looks up each view by resource id under
 * the given root view and stores it directly in a field of the fragment. For clickable views, it
 * also attaches a debouncing listener that calls a no-argument method on the fragment. Views that
 * received a listener are kept in this object's own fields so unbind can later detach those
 * listeners. unbind is meant to run once, after the constructor; it nulls every fragment field set
 * here and clears every listener, and a second call throws.
 */
package watch.richface.androidwear.walker.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import at.markushi.ui.CircleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import watch.richface.androidwear.walker.R;

public class MainFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets it to null and relies on that null to detect that
     * bindings were already cleared.
     */
    private MainFragment target;

    /**
     * Holds the view that received the first buyPremium listener so unbind can detach it; each
     * view field below plays the same role for one clickable view, and unbind nulls it after
     * clearing the listener.
     */
    private View view2131361908;

    private View view2131361909;

    private View view2131361910;

    private View view2131361911;

    private View view2131361912;

    private View view2131361848;

    private View view2131361846;

    private View view2131361877;

    private View view2131361857;

    private View view2131361880;

    private View view2131361895;

    private View view2131361849;

    private View view2131296697;

    /**
     * Expects source to be the root of the fragment's inflated layout. Every lookup is required,
     * so a missing id or a view of the wrong class makes Butter Knife's Utils throw an
     * IllegalStateException quoting the description string. Fields assigned before that point stay
     * set.
     */
    public MainFragment_ViewBinding(final MainFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType does the lookup and the cast in one call; the quoted text only
        // feeds the error message when the view is absent or of another class.
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.textColorBtn = Utils.findRequiredViewAsType(source, R.id.textColor, "field 'textColorBtn'", CircleButton.class);
        target.textColorAmbientBtn = Utils.findRequiredViewAsType(source, R.id.textColorAmbient, "field 'textColorAmbientBtn'", CircleButton.class);
        target.hourVibrate = Utils.findRequiredViewAsType(source, R.id.vibrateOption, "field 'hourVibrate'", Switch.class);
        // A view that is both a field and a click target is found once as a plain View and then
        // cast separately, so one lookup serves both the field and the listener below.
        View view = Utils.findRequiredView(source, R.id.btnPremium1, "field 'btnPremium1' and method 'buyPremium'");
        target.btnPremium1 = Utils.castView(view, R.id.btnPremium1, "field 'btnPremium1'", Button.class);
        // Kept here because unbind nulls the fragment's field first; this reference is what still
        // lets unbind reach the view and remove its listener.
        view2131361908 = view;
        // The debouncing listener drops a tap that arrives right after another debounced click has
        // been handled, so a fast double tap calls buyPremium once. The anonymous class captures
        // target, which is why unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.buyPremium();
            }
        });
        // The remaining premium buttons repeat this pattern and all call the same argument-less
        // buyPremium, so the handler gets nothing from this binding that tells it which button was
        // pressed.
        view = Utils.findRequiredView(source, R.id.btnPremium2, "field 'btnPremium2' and method 'buyPremium'");
        target.btnPremium2 = Utils.castView(view, R.id.btnPremium2, "field 'btnPremium2'", Button.class);
        view2131361909 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.buyPremium();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnPremium3, "field 'btnPremium3' and method 'buyPremium'");
        target.btnPremium3 = Utils.castView(view, R.id.btnPremium3, "field 'btnPremium3'", Button.class);
        view2131361910 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.buyPremium();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnPremium4, "field 'btnPremium4' and method 'buyPremium'");
        target.btnPremium4 = Utils.castView(view, R.id.btnPremium4, "field 'btnPremium4'", Button.class);
        view2131361911 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.buyPremium();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnPremium6, "field 'btnPremium6' and method 'buyPremium'");
        target.btnPremium6 = Utils.castView(view, R.id.btnPremium6, "field 'btnPremium6'", Button.class);
        view2131361912 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.buyPremium();
            }
        });
        // Same field-plus-click pattern, routing taps to googleFitSyncData; the next block does
        // the same for sendRemoteInstallRequest.
        view = Utils.findRequiredView(source, R.id.btnGoogleFitSync, "field 'btnGoogleFitSync' and method 'googleFitSyncData'");
        target.btnGoogleFitSync = Utils.castView(view, R.id.btnGoogleFitSync, "field 'btnGoogleFitSync'", Button.class);
        view2131361848 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.googleFitSyncData();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnRemoteInstall, "field 'btnRemoteInstall' and method 'sendRemoteInstallRequest'");
        target.btnRemoteInstall = Utils.castView(view, R.id.btnRemoteInstall, "field 'btnRemoteInstall'", Button.class);
        view2131361846 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sendRemoteInstallRequest();
            }
        });
        // The spinners and switches that follow are bound as fields only, with no listener
        // attached here, so unbind simply nulls them.
        target.complicationTopSpinner = Utils.findRequiredViewAsType(source, R.id.complicationTopSpinner, "field 'complicationTopSpinner'", Spinner.class);
        target.complicationRightSpinner = Utils.findRequiredViewAsType(source, R.id.complicationRightSpinner, "field 'complicationRightSpinner'", Spinner.class);
        target.complicationBottomSpinner = Utils.findRequiredViewAsType(source, R.id.complicationBottomSpinner, "field 'complicationBottomSpinner'", Spinner.class);
        target.complicationLeftSpinner = Utils.findRequiredViewAsType(source, R.id.complicationLeftSpinner, "field 'complicationLeftSpinner'", Spinner.class);
        target.bezelShortcutTopRightSpinner = Utils.findRequiredViewAsType(source, R.id.bezelShortcutTopRightSpinner, "field 'bezelShortcutTopRightSpinner'", Spinner.class);
        target.bezelShortcutBottomRightSpinner = Utils.findRequiredViewAsType(source, R.id.bezelShortcutBottomRightSpinner, "field 'bezelShortcutBottomRightSpinner'", Spinner.class);
        target.bezelShortcutTopLeftSpinner = Utils.findRequiredViewAsType(source, R.id.bezelShortcutTopLeftSpinner, "field 'bezelShortcutTopLeftSpinner'", Spinner.class);
        target.bezelShortcutBottomLeftSpinner = Utils.findRequiredViewAsType(source, R.id.bezelShortcutBottomLeftSpinner, "field 'bezelShortcutBottomLeftSpinner'", Spinner.class);
        target.backgroundInteractiveColorSpinner = Utils.findRequiredViewAsType(source, R.id.backgroundInteractiveColorSpinner, "field 'backgroundInteractiveColorSpinner'", Spinner.class);
        target.backgroundAmbientColorSpinner = Utils.findRequiredViewAsType(source, R.id.backgroundAmbientColorSpinner, "field 'backgroundAmbientColorSpinner'", Spinner.class);
        target.backgroundTypeSpinner = Utils.findRequiredViewAsType(source, R.id.backgroundTypeSpinner, "field 'backgroundTypeSpinner'", Spinner.class);
        target.weatherUnitSpinner = Utils.findRequiredViewAsType(source, R.id.weatherUnitSpinner, "field 'weatherUnitSpinner'", Spinner.class);
        target.weatherUpdateTimeSpinner = Utils.findRequiredViewAsType(source, R.id.weatherUpdateTimeSpinner, "field 'weatherUpdateTimeSpinner'", Spinner.class);
        target.weatherProviderSpinner = Utils.findRequiredViewAsType(source, R.id.weatherProviderSpinner, "field 'weatherProviderSpinner'", Spinner.class);
        // Field names and layout ids differ in several places, as here and for dateFormatSpinner,
        // fitUpdateTimeSpinner, the crypto position spinners, useGMT, digital24FormatClock and
        // colorOnTap. A layout change has to keep the id, not the field name.
        target.screenTimesSpinner = Utils.findRequiredViewAsType(source, R.id.screenTimeSpinner, "field 'screenTimesSpinner'", Spinner.class);
        target.dateFormatSpinner = Utils.findRequiredViewAsType(source, R.id.dateFormatsSpinner, "field 'dateFormatSpinner'", Spinner.class);
        target.heartRateUpdateTimeSpinner = Utils.findRequiredViewAsType(source, R.id.heartRateUpdateTimeSpinner, "field 'heartRateUpdateTimeSpinner'", Spinner.class);
        target.fitUpdateTimeSpinner = Utils.findRequiredViewAsType(source, R.id.googleFitUpdateTimeSpinner, "field 'fitUpdateTimeSpinner'", Spinner.class);
        target.fitDistanceUnitSpinner = Utils.findRequiredViewAsType(source, R.id.googleFitDistanceUnitSpinner, "field 'fitDistanceUnitSpinner'", Spinner.class);
        target.cryptoPosition1Spinner = Utils.findRequiredViewAsType(source, R.id.cryptoPositionOneSpinner, "field 'cryptoPosition1Spinner'", Spinner.class);
        target.cryptoPosition2Spinner = Utils.findRequiredViewAsType(source, R.id.cryptoPositionTwoSpinner, "field 'cryptoPosition2Spinner'", Spinner.class);
        target.cryptoCurrencySpinner = Utils.findRequiredViewAsType(source, R.id.cryptoCurrencySpinner, "field 'cryptoCurrencySpinner'", Spinner.class);
        target.cryptoUpdateTimeSpinner = Utils.findRequiredViewAsType(source, R.id.cryptoUpdateTimeSpinner, "field 'cryptoUpdateTimeSpinner'", Spinner.class);
        target.timeZoneSpinner = Utils.findRequiredViewAsType(source, R.id.timeZoneSpinner, "field 'timeZoneSpinner'", Spinner.class);
        target.indexTypeSpinner = Utils.findRequiredViewAsType(source, R.id.indexTypeSpinner, "field 'indexTypeSpinner'", Spinner.class);
        target.useGMT = Utils.findRequiredViewAsType(source, R.id.useGmtOption, "field 'useGMT'", Switch.class);
        target.digital24FormatClock = Utils.findRequiredViewAsType(source, R.id.use24HourFormat, "field 'digital24FormatClock'", Switch.class);
        target.colorOnTap = Utils.findRequiredViewAsType(source, R.id.usePresetColors, "field 'colorOnTap'", Switch.class);
        target.fullAmbient = Utils.findRequiredViewAsType(source, R.id.fullAmbient, "field 'fullAmbient'", Switch.class);
        target.useAnimation = Utils.findRequiredViewAsType(source, R.id.useAnimation, "field 'useAnimation'", Switch.class);
        target.useTapIndicator = Utils.findRequiredViewAsType(source, R.id.useTapIndicator, "field 'useTapIndicator'", Switch.class);
        // Another name mismatch: translucentCard is bound to the displayTransparentPeek id.
        target.translucentCard = Utils.findRequiredViewAsType(source, R.id.displayTransparentPeek, "field 'translucentCard'", Switch.class);
        target.smallPeekCard = Utils.findRequiredViewAsType(source, R.id.smallPeekCard, "field 'smallPeekCard'", Switch.class);
        target.mLeadingZero = Utils.findRequiredViewAsType(source, R.id.leadingZero, "field 'mLeadingZero'", Switch.class);
        target.enableNotification = Utils.findRequiredViewAsType(source, R.id.enableNotification, "field 'enableNotification'", Switch.class);
        target.smoothSeconds = Utils.findRequiredViewAsType(source, R.id.smoothSeconds, "field 'smoothSeconds'", Switch.class);
        target.showHands = Utils.findRequiredViewAsType(source, R.id.showHands, "field 'showHands'", Switch.class);
        target.beepSound = Utils.findRequiredViewAsType(source, R.id.beepSoundOption, "field 'beepSound'", Switch.class);
        target.autoHeartRateOption = Utils.findRequiredViewAsType(source, R.id.autoHeartRateOption, "field 'autoHeartRateOption'", Switch.class);
        target.lastUpdateWeatherTime = Utils.findRequiredViewAsType(source, R.id.lastUpdateWeatherTime, "field 'lastUpdateWeatherTime'", TextView.class);
        // The location text view is both a field and clickable; a tap calls
        // showFindLocationDialog.
        view = Utils.findRequiredView(source, R.id.textViewLocation, "field 'locationTextView' and method 'showFindLocationDialog'");
        target.locationTextView = Utils.castView(view, R.id.textViewLocation, "field 'locationTextView'", TextView.class);
        view2131361877 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showFindLocationDialog();
            }
        });
        // The recycler view and the goal edit texts are plain fields too; no text-change or
        // adapter wiring happens in this binding.
        target.recyclerViewMarketing = Utils.findRequiredViewAsType(source, R.id.recyclerView_marketing, "field 'recyclerViewMarketing'", RecyclerView.class);
        target.goalSteps = Utils.findRequiredViewAsType(source, R.id.goalSteps, "field 'goalSteps'", EditText.class);
        target.goalWalking = Utils.findRequiredViewAsType(source, R.id.goalWalking, "field 'goalWalking'", EditText.class);
        target.goalRunning = Utils.findRequiredViewAsType(source, R.id.goalRunning, "field 'goalRunning'", EditText.class);
        target.goalBiking = Utils.findRequiredViewAsType(source, R.id.goalBiking, "field 'goalBiking'", EditText.class);
        target.goalDistance = Utils.findRequiredViewAsType(source, R.id.goalDistance, "field 'goalDistance'", EditText.class);
        target.goalCalories = Utils.findRequiredViewAsType(source, R.id.goalCalories, "field 'goalCalories'", EditText.class);
        // From here on, views carry only a click method and no fragment field, so this binding's
        // own field is the only reference unbind can use to clear their listener.
        view = Utils.findRequiredView(source, R.id.btnResetDefaultOptions, "method 'showResetDataDialog'");
        view2131361857 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showResetDataDialog();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnWeatherUpdate, "method 'updateWeatherNow'");
        view2131361880 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.updateWeatherNow();
            }
        });
        view = Utils.findRequiredView(source, R.id.textViewGoogleFit, "method 'showGoogleFit'");
        view2131361895 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showGoogleFit();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnMoreWatches, "method 'onClickMore'");
        view2131361849 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMore();
            }
        });
        // Last binding; if the layout lacks this id, every field above is already set when the
        // exception is thrown.
        view = Utils.findRequiredView(source, R.id.txtInstallHelp, "method 'showHelp'");
        view2131296697 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showHelp();
            }
        });
    }

    /**
     * Releases the fragment's view references so they do not outlive the fragment's view. It also
     * detaches each listener this binding installed, since each one holds the fragment.
     */
    @Override
    public void unbind() {
        MainFragment target = this.target;
        // A second call finds target already null and throws, so callers must unbind exactly once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before any other step, so the guard above rejects a repeat call whatever happens
        // in the rest of this method.
        this.target = null;

        // Only the fragment's references are reset; the views themselves are left alone apart from
        // the listeners removed below.
        target.nestedScrollView = null;
        target.textColorBtn = null;
        target.textColorAmbientBtn = null;
        target.hourVibrate = null;
        target.btnPremium1 = null;
        target.btnPremium2 = null;
        target.btnPremium3 = null;
        target.btnPremium4 = null;
        target.btnPremium6 = null;
        target.btnGoogleFitSync = null;
        target.btnRemoteInstall = null;
        target.complicationTopSpinner = null;
        target.complicationRightSpinner = null;
        target.complicationBottomSpinner = null;
        target.complicationLeftSpinner = null;
        target.bezelShortcutTopRightSpinner = null;
        target.bezelShortcutBottomRightSpinner = null;
        target.bezelShortcutTopLeftSpinner = null;
        target.bezelShortcutBottomLeftSpinner = null;
        target.backgroundInteractiveColorSpinner = null;
        target.backgroundAmbientColorSpinner = null;
        target.backgroundTypeSpinner = null;
        target.weatherUnitSpinner = null;
        target.weatherUpdateTimeSpinner = null;
        target.weatherProviderSpinner = null;
        target.screenTimesSpinner = null;
        target.dateFormatSpinner = null;
        target.heartRateUpdateTimeSpinner = null;
        target.fitUpdateTimeSpinner = null;
        target.fitDistanceUnitSpinner = null;
        target.cryptoPosition1Spinner = null;
        target.cryptoPosition2Spinner = null;
        target.cryptoCurrencySpinner = null;
        target.cryptoUpdateTimeSpinner = null;
        target.timeZoneSpinner = null;
        target.indexTypeSpinner = null;
        target.useGMT = null;
        target.digital24FormatClock = null;
        target.colorOnTap = null;
        target.fullAmbient = null;
        target.useAnimation = null;
        target.useTapIndicator = null;
        target.translucentCard = null;
        target.smallPeekCard = null;
        target.mLeadingZero = null;
        target.enableNotification = null;
        target.smoothSeconds = null;
        target.showHands = null;
        target.beepSound = null;
        target.autoHeartRateOption = null;
        target.lastUpdateWeatherTime = null;
        target.locationTextView = null;
        target.recyclerViewMarketing = null;
        target.goalSteps = null;
        target.goalWalking = null;
        target.goalRunning = null;
        target.goalBiking = null;
        target.goalDistance = null;
        target.goalCalories = null;

        // Passing null removes the debouncing listener, and with it the view's hold on the
        // captured fragment. The binding field is then nulled so this object keeps no view either.
        // Views bound without a listener need no step here.
        view2131361908.setOnClickListener(null);
        view2131361908 = null;
        view2131361909.setOnClickListener(null);
        view2131361909 = null;
        view2131361910.setOnClickListener(null);
        view2131361910 = null;
        view2131361911.setOnClickListener(null);
        view2131361911 = null;
        view2131361912.setOnClickListener(null);
        view2131361912 = null;
        view2131361848.setOnClickListener(null);
        view2131361848 = null;
        view2131361846.setOnClickListener(null);
        view2131361846 = null;
        view2131361877.setOnClickListener(null);
        view2131361877 = null;
        view2131361857.setOnClickListener(null);
        view2131361857 = null;
        view2131361880.setOnClickListener(null);
        view2131361880 = null;
        view2131361895.setOnClickListener(null);
        view2131361895 = null;
        view2131361849.setOnClickListener(null);
        view2131361849 = null;
        view2131296697.setOnClickListener(null);
        view2131296697 = null;
    }
}
