/*
 * Builds the settings screen and writes every change straight through. showSettings fills each
 * control from its stored value and attaches a listener; the bind helpers share one pattern,
 * handing a spinner's items, their titles, the current item and a save action to bindSpinner.
 * Keyed settings go through the save overloads, which write the preference, refresh ConfigData and
 * send the key to the phone, while saveConfig changes the shared ConfigData object itself. The
 * view fields must be bound before showSettings runs, and resetData clears the preferences and
 * runs showSettings again to show the result.
 */
package watch.richface.androidwear.walker.fragment;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.wearable.DataMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;
import java.util.function.Consumer;
import java.util.function.Function;

import at.markushi.ui.CircleButton;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import watch.richface.androidwear.walker.R;
import watch.richface.androidwear.walker.activity.PremiumActivity;
import watch.richface.shared.connection.WearConnectionHelper;
import watch.richface.shared.preference.PreferencesUtil;
import watch.richface.shared.settings.ConfigData;
import watch.richface.shared.settings.ConstantsDataUtil;
import watch.richface.shared.settings.constants.BezelShortcutConstants;
import watch.richface.shared.settings.constants.ColorConstants;
import watch.richface.shared.settings.constants.CommonConstants;
import watch.richface.shared.settings.constants.ComplicationConstants;
import watch.richface.shared.settings.constants.GoogleFitConstants;
import watch.richface.shared.settings.constants.WatchConstants;
import watch.richface.shared.settings.enums.BezelShortcutType;
import watch.richface.shared.settings.enums.BgHoverTypes;
import watch.richface.shared.settings.enums.ComplicationType;
import watch.richface.shared.settings.enums.CryptoCurrency;
import watch.richface.shared.settings.enums.CryptoUpdateTime;
import watch.richface.shared.settings.enums.Currency;
import watch.richface.shared.settings.enums.DistanceUnit;
import watch.richface.shared.settings.enums.GoogleFitUpdateTime;
import watch.richface.shared.settings.enums.HeartRateUpdateTime;
import watch.richface.shared.settings.enums.IndexType;
import watch.richface.shared.settings.enums.PresetColor;
import watch.richface.shared.settings.enums.ScreenTime;
import watch.richface.shared.settings.enums.WatchDateFormat;
import watch.richface.shared.settings.enums.WeatherUnit;
import watch.richface.shared.settings.enums.WeatherUpdateTime;
import watch.richface.shared.util.Sender;
import watch.richface.shared.util.iab.IapPurchaseListener;
import watch.richface.shared.util.iab.IapUtil;

/**
 * The settings. Each control shows the current value and saves a change under the key its
 * constants class holds, after which ConfigData is refreshed. Weather and crypto settings have no
 * key: they live in ConfigData, which is saved whole. Each change also goes to the phone.
 */
public class MainFragment extends Fragment implements IapPurchaseListener {

    private static final String TAG = "MainFragment";

    /**
     * showSettings and the dialogs use these view fields directly, so they must be filled before
     * showSettings runs; onViewCreated binds them first.
     */
    NestedScrollView nestedScrollView;
    CircleButton textColorBtn;
    CircleButton textColorAmbientBtn;
    Switch hourVibrate;
    Button btnPremium1;
    Button btnPremium2;
    Button btnPremium3;
    Button btnPremium4;
    Button btnPremium6;
    Button btnGoogleFitSync;
    Button btnRemoteInstall;
    Spinner complicationTopSpinner;
    Spinner complicationRightSpinner;
    Spinner complicationBottomSpinner;
    Spinner complicationLeftSpinner;
    Spinner bezelShortcutTopRightSpinner;
    Spinner bezelShortcutBottomRightSpinner;
    Spinner bezelShortcutTopLeftSpinner;
    Spinner bezelShortcutBottomLeftSpinner;
    Spinner backgroundInteractiveColorSpinner;
    Spinner backgroundAmbientColorSpinner;
    Spinner backgroundTypeSpinner;
    Spinner weatherUnitSpinner;
    Spinner weatherUpdateTimeSpinner;
    Spinner weatherProviderSpinner;
    Spinner screenTimesSpinner;
    Spinner dateFormatSpinner;
    Spinner heartRateUpdateTimeSpinner;
    Spinner fitUpdateTimeSpinner;
    Spinner fitDistanceUnitSpinner;
    Spinner cryptoPosition1Spinner;
    Spinner cryptoPosition2Spinner;
    Spinner cryptoCurrencySpinner;
    Spinner cryptoUpdateTimeSpinner;
    Spinner timeZoneSpinner;
    Spinner indexTypeSpinner;
    Switch useGMT;
    Switch digital24FormatClock;
    Switch colorOnTap;
    Switch fullAmbient;
    Switch useAnimation;
    Switch useTapIndicator;
    Switch translucentCard;
    Switch smallPeekCard;
    Switch mLeadingZero;
    Switch enableNotification;
    Switch smoothSeconds;
    Switch showHands;
    Switch beepSound;
    Switch autoHeartRateOption;
    TextView lastUpdateWeatherTime;
    TextView locationTextView;
    RecyclerView recyclerViewMarketing;
    EditText goalSteps;
    EditText goalWalking;
    EditText goalRunning;
    EditText goalBiking;
    EditText goalDistance;
    EditText goalCalories;

    /**
     * Kept from the bind so onDestroyView can release the view references.
     */
    private Unbinder unbinder;
    /**
     * Created for each view and used by buyPremium; its results arrive at onProductPurchased.
     */
    private IapUtil iapUtil;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_main, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before showSettings, which reads the bound views right away.
        unbinder = ButterKnife.bind(this, view);
        // This fragment is the listener, so purchases started from it report to onProductPurchased
        // below.
        iapUtil = new IapUtil(requireContext(), this);
        showSettings();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding drops the references to the destroyed views.
        unbinder.unbind();
    }

    private void showSettings() {
        // Runs on view creation and again after a reset; each run sets every control's value and
        // replaces its listener.
        Context context = requireContext();
        ConfigData config = ConfigData.get();

        // Colours and city come straight from ConfigData fields, not from keyed preferences.
        textColorBtn.setColor(config.textColor);
        textColorAmbientBtn.setColor(config.textColorAmbient);
        locationTextView.setText(config.selectedCity);

        // All four complication slots offer the same ComplicationType list and differ only by
        // their preference key.
        ComplicationConstants complications = ComplicationConstants.getInstance();
        bindComplication(complicationTopSpinner, ComplicationConstants.KEY_TOP_COMPLICATION, complications);
        bindComplication(complicationRightSpinner, ComplicationConstants.KEY_RIGHT_COMPLICATION, complications);
        bindComplication(complicationBottomSpinner, ComplicationConstants.KEY_BOTTOM_COMPLICATION, complications);
        bindComplication(complicationLeftSpinner, ComplicationConstants.KEY_LEFT_COMPLICATION, complications);

        bindShortcut(bezelShortcutTopRightSpinner, BezelShortcutConstants.KEY_TOP_RIGHT_SHORTCUT);
        bindShortcut(bezelShortcutBottomRightSpinner, BezelShortcutConstants.KEY_BOTTOM_RIGHT_SHORTCUT);
        bindShortcut(bezelShortcutTopLeftSpinner, BezelShortcutConstants.KEY_TOP_LEFT_SHORTCUT);
        bindShortcut(bezelShortcutBottomLeftSpinner, BezelShortcutConstants.KEY_BOTTOM_LEFT_SHORTCUT);

        bindPreset(backgroundInteractiveColorSpinner, ColorConstants.KEY_PRESET_INTERACTIVE_COLOR);
        bindPreset(backgroundAmbientColorSpinner, ColorConstants.KEY_PRESET_AMBIENT_COLOR);

        WatchConstants watch = WatchConstants.getInstance();
        // Keyed enum settings store the chosen item's toString under their WatchConstants key, and
        // the current value is read back through the matching WatchConstants getter.
        bindSpinner(backgroundTypeSpinner, BgHoverTypes.values(), t -> getString(t.getResourceId()),
                watch.getHoverType(context, WatchConstants.KEY_BG_HOVER_TYPE),
                t -> save(WatchConstants.KEY_BG_HOVER_TYPE, t.toString()));
        bindSpinner(screenTimesSpinner, ScreenTime.values(), t -> getString(t.getResourceId()),
                watch.getScreenTime(context), t -> save(WatchConstants.KEY_SCREEN_TIME, t.toString()));
        bindSpinner(dateFormatSpinner, WatchDateFormat.values(), t -> getString(t.getResourceId()),
                watch.getDateFormat(context), t -> save(WatchConstants.KEY_DATE_FORMAT, t.toString()));
        bindSpinner(heartRateUpdateTimeSpinner, HeartRateUpdateTime.values(), t -> getString(t.getResourceId()),
                WatchConstants.getHeartRateUpdateTime(context), t -> save(WatchConstants.KEY_HEART_RATE_UPDATE_TIME, t.toString()));
        bindSpinner(indexTypeSpinner, IndexType.values(), t -> getString(t.getResourceId()),
                watch.getIndexType(context), t -> save(WatchConstants.KEY_INDEX_TYPE, t.toString()));
        // Time zones are listed by their raw ids from the runtime; if the stored id is not among
        // them, bindSpinner selects the first id.
        String[] timeZones = TimeZone.getAvailableIDs();
        bindSpinner(timeZoneSpinner, timeZones, id -> id, watch.getTimeZoneId(context),
                id -> save(WatchConstants.KEY_TIME_ZONE_ID, id));

        bindSpinner(fitUpdateTimeSpinner, GoogleFitUpdateTime.values(), t -> getString(t.getResourceId()),
                GoogleFitConstants.getGoogleUpdateTime(context), t -> save(GoogleFitConstants.KEY_GOOGLE_UPDATE_TIME, t.toString()));
        bindSpinner(fitDistanceUnitSpinner, DistanceUnit.values(), t -> getString(t.getResourceId()),
                GoogleFitConstants.getDistanceUnit(context), t -> save(GoogleFitConstants.KEY_DISTANCE_UNIT, t.toString()));

        // Weather and crypto choices change fields of the shared ConfigData through saveConfig
        // instead of a preference key. The unit is stored with name(), while the others use
        // toString().
        bindSpinner(weatherUnitSpinner, WeatherUnit.values(), t -> getString(t.getResourceId()),
                WeatherUnit.getUnitTimeByName(config.weatherUnit), t -> saveConfig(c -> c.weatherUnit = t.name()));
        bindSpinner(weatherUpdateTimeSpinner, WeatherUpdateTime.values(), t -> getString(t.getResourceId()),
                WeatherUpdateTime.getTimeByName(config.weatherUpdateTime), t -> saveConfig(c -> c.weatherUpdateTime = t.toString()));
        // A provider that was never chosen is null in ConfigData, and the spinner then shows the
        // first entry of the weather_providers array.
        String[] providers = getResources().getStringArray(R.array.weather_providers);
        bindSpinner(weatherProviderSpinner, providers, p -> p,
                config.weatherProvider == null ? providers[0] : config.weatherProvider, p -> saveConfig(c -> c.weatherProvider = p));
        bindSpinner(cryptoPosition1Spinner, CryptoCurrency.values(), t -> getString(t.getResourceId()),
                CryptoCurrency.getCryptoByName(config.crypto1), t -> saveConfig(c -> c.crypto1 = t.toString()));
        bindSpinner(cryptoPosition2Spinner, CryptoCurrency.values(), t -> getString(t.getResourceId()),
                CryptoCurrency.getCryptoByName(config.crypto2), t -> saveConfig(c -> c.crypto2 = t.toString()));
        bindSpinner(cryptoCurrencySpinner, Currency.values(), t -> getString(t.getResourceId()),
                Currency.getCurrencyByName(config.cryptoCurrency), t -> saveConfig(c -> c.cryptoCurrency = t.toString()));
        bindSpinner(cryptoUpdateTimeSpinner, CryptoUpdateTime.values(), t -> getString(t.getResourceId()),
                CryptoUpdateTime.getTimeByName(config.cryptoUpdateTime), t -> saveConfig(c -> c.cryptoUpdateTime = t.toString()));

        // Each switch shows its stored boolean, falling back to the WatchConstants default for the
        // key, and saves on every toggle.
        bindSwitch(hourVibrate, WatchConstants.KEY_VIBRATE_HOUR);
        bindSwitch(useGMT, WatchConstants.KEY_USE_GMT);
        bindSwitch(digital24FormatClock, WatchConstants.KEY_24_DIGITAL_CLOCK);
        bindSwitch(colorOnTap, WatchConstants.KEY_COLOR_ON_TAP);
        bindSwitch(fullAmbient, WatchConstants.KEY_FULL_AMBIENT);
        bindSwitch(useAnimation, WatchConstants.KEY_USE_ANIMATION);
        bindSwitch(useTapIndicator, WatchConstants.KEY_SHOW_TAP_INDICATOR);
        bindSwitch(translucentCard, WatchConstants.KEY_TRANSLUCENT_CARD);
        bindSwitch(smallPeekCard, WatchConstants.KEY_SMALL_CARDS);
        bindSwitch(mLeadingZero, WatchConstants.KEY_LEADING_ZERO);
        bindSwitch(smoothSeconds, WatchConstants.KEY_SECONDS_SMOOTH);
        bindSwitch(showHands, WatchConstants.KEY_SHOW_HANDS);
        bindSwitch(beepSound, WatchConstants.KEY_BEEP_SOUND);
        bindSwitch(autoHeartRateOption, WatchConstants.KEY_HEART_RATE_AUTO);

        // Goal fields show the stored number and save as the user types; see bindGoal.
        bindGoal(goalSteps, GoogleFitConstants.KEY_GOALS_STEPS);
        bindGoal(goalWalking, GoogleFitConstants.KEY_GOALS_WALKING);
        bindGoal(goalRunning, GoogleFitConstants.KEY_GOALS_RUNNING);
        bindGoal(goalBiking, GoogleFitConstants.KEY_GOALS_BIKING);
        bindGoal(goalDistance, GoogleFitConstants.KEY_GOALS_DISTANCE);
        bindGoal(goalCalories, GoogleFitConstants.KEY_GOALS_CALORIES);
    }

    /**
     * The current slot type comes from ComplicationConstants for this key; a pick saves the type's
     * toString under the same key.
     */
    private void bindComplication(Spinner spinner, String key, ComplicationConstants complications) {
        bindSpinner(spinner, ComplicationType.values(), t -> getString(t.getResourceId()),
                complications.getComplicationType(requireContext(), key), t -> save(key, t.toString()));
    }

    /**
     * Same pattern as the complications, with BezelShortcutType values and a bezel shortcut key.
     */
    private void bindShortcut(Spinner spinner, String key) {
        bindSpinner(spinner, BezelShortcutType.values(), t -> getString(t.getResourceId()),
                BezelShortcutConstants.getInstance().getBezelShortcutType(requireContext(), key), t -> save(key, t.toString()));
    }

    /**
     * Presets are saved by ordinal, an int, so the int save overload is used; for example, picking
     * the third PresetColor saves 2.
     */
    private void bindPreset(Spinner spinner, String key) {
        bindSpinner(spinner, PresetColor.values(), t -> getString(t.getResourceId()),
                ColorConstants.getInstance().getColorBgHueSatByKey(requireContext(), key), t -> save(key, t.ordinal()));
    }

    /**
     * Shows the items by their titles with the current one selected; choosing one passes it on.
     */
    private <T> void bindSpinner(Spinner spinner, T[] items, Function<T, String> title, T current, Consumer<T> onSelected) {
        // Titles are built in the order of items, so adapter position n always names items[n],
        // which the listener below relies on.
        List<String> titles = new ArrayList<>();
        for (T item : items) {
            titles.add(title.apply(item));
        }
        // The platform's simple spinner layouts are used for both the closed spinner and its
        // drop-down list.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, titles);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // indexOf gives -1 when current is null or not in items, and Math.max turns that into 0,
        // so the first item is shown. Passing false selects without animation.
        spinner.setSelection(Math.max(0, Arrays.asList(items).indexOf(current)), false);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                onSelected.accept(items[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void bindSwitch(Switch view, String key) {
        // The default from WatchConstants is cast to boolean, so every switch key must have a
        // Boolean default there.
        view.setChecked(PreferencesUtil.getPrefs(requireContext(), key, (boolean) WatchConstants.getInstance().getDefaultValue(key)));
        // Each toggle is written, pushed into ConfigData and sent to the phone at once.
        view.setOnCheckedChangeListener((button, checked) -> save(key, checked));
    }

    private void bindGoal(EditText view, String key) {
        view.setText(String.valueOf(GoogleFitConstants.getGoals(requireContext(), key)));
        // Only afterTextChanged acts; the other two callbacks are required by TextWatcher.
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Saves after every edit that parses, so typing 1200 saves 1, 12, 120 and then
                // 1200. Empty text, a lone minus sign or a number beyond Integer.MAX_VALUE throws,
                // so nothing is saved and the previous goal stays stored.
                try {
                    save(key, Integer.parseInt(s.toString()));
                } catch (NumberFormatException e) {
                    Log.d(TAG, "goal " + key + " is not a number yet: " + s);
                }
            }
        });
    }

    /**
     * Spinners, switches and goals all end here. The three overloads differ only in the value type
     * handed to PreferencesUtil and Sender; each writes the preference first, refreshes ConfigData
     * after it, and then sends the same key and value to the phone.
     */
    private void save(String key, String value) {
        PreferencesUtil.savePrefs(requireContext(), key, value);
        ConstantsDataUtil.refreshConfigData(requireContext());
        Sender.sendDataToPhone(requireContext(), key, value);
    }

    private void save(String key, boolean value) {
        PreferencesUtil.savePrefs(requireContext(), key, value);
        ConstantsDataUtil.refreshConfigData(requireContext());
        Sender.sendDataToPhone(requireContext(), key, value);
    }

    private void save(String key, int value) {
        PreferencesUtil.savePrefs(requireContext(), key, value);
        ConstantsDataUtil.refreshConfigData(requireContext());
        Sender.sendDataToPhone(requireContext(), key, value);
    }

    /**
     * The phone fetches the weather and crypto prices, so it gets the whole saved ConfigData.
     */
    private void saveConfig(Consumer<ConfigData> change) {
        // The change is applied to the shared ConfigData instance itself, so anything reading
        // ConfigData.get() sees it before it is saved.
        change.accept(ConfigData.get());
        // The whole object is then saved and sent under KEY_CONFIG_DATA rather than under a single
        // key.
        PreferencesUtil.saveConfigData(requireContext(), ConfigData.get());
        Sender.sendDataToPhone(requireContext(), CommonConstants.KEY_CONFIG_DATA, ConfigData.get());
    }

    @Override
    public void onProductPurchased(boolean isPremium) {
        // Uses the same store as the premium screen; a false result writes nothing.
        PremiumActivity.savePremium(requireContext(), isPremium);
    }

    void buyPremium() {
        // The purchase flow is started on the hosting activity.
        iapUtil.purchase(requireActivity());
    }

    void googleFitSyncData() {
        Sender.sendRequestForGoogleFitData(requireContext());
    }

    void sendRemoteInstallRequest() {
        Sender.sendRequestToOpenWearStore(requireContext());
    }

    void updateWeatherNow() {
        Sender.sendRequestForWeatherData(requireContext());
    }

    void showGoogleFit() {
        // An empty DataMap is sent as a message; only the path tells the receiver what to do.
        WearConnectionHelper.getInstance(true).sendMessageAsync(requireContext(), new DataMap(),
                GoogleFitConstants.OPEN_GOOGLE_FIT_AUTHENTICATION_PATH);
    }

    /**
     * The city the weather is for, typed in by hand.
     */
    void showFindLocationDialog() {
        EditText cityText = new EditText(requireContext());
        // The dialog starts with the current city so it can be edited.
        cityText.setText(ConfigData.get().selectedCity);
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.title_location)
                .setView(cityText)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // The text is trimmed before saving, so blank input stores an empty city. The
                    // label is then refreshed from ConfigData, which saveConfig has already
                    // changed.
                    saveConfig(c -> c.selectedCity = cityText.getText().toString().trim());
                    locationTextView.setText(ConfigData.get().selectedCity);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * After a confirmation every setting goes back to its default; a premium purchase stays.
     */
    void showResetDataDialog() {
        // The reset runs only on OK; Cancel has no listener and just closes the dialog.
        new AlertDialog.Builder(requireContext())
                .setMessage(R.string.reset_question)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> resetData())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void resetData() {
        Context context = requireContext();
        // Premium is read before the clear so it can be written back.
        boolean premium = PreferencesUtil.getPrefs(context, CommonConstants.KEY_BUY_PREMIUM, false);
        // SharedPreferences applies clear before the puts of the same editor, whatever their call
        // order, so the premium flag survives the clear.
        PreferencesUtil.getPreferences(context).edit().clear().putBoolean(CommonConstants.KEY_BUY_PREMIUM, premium).apply();
        // ConfigData is initialised again after the clear, then showSettings shows the result in
        // every control.
        ConfigData.init(context);
        showSettings();
    }

    void showHelp() {
        new AlertDialog.Builder(requireContext())
                .setMessage(R.string.help_install)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Other watch faces, in the store.
     */
    void onClickMore() {
        try {
            // The market scheme opens the store app's search for watch faces. Without a store app
            // there is no activity for it, and the exception is only logged.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=watch%20face")));
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "onClickMore: no store", e);
        }
    }
}
