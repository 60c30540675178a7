/*
 * Shows a full-width dialog at the bottom of the screen with three NumberPicker wheels that
 * cascade. Setting the data fills the province wheel. Each refill resets a wheel to its first row
 * and then refills the wheel below it. Scrolling the province wheel refills cities and areas, and
 * scrolling the city wheel refills areas. The current* lookups map each wheel's value back to an
 * entry and return null when a level is missing, empty, or showing only its blank row. Confirm
 * builds the result from these three lookups.
 */
package dfcx.elearning.activity.address.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import dfcx.elearning.R;
import dfcx.elearning.activity.address.entity.WheelLocationEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog with three wheels: province, city, area. Confirming reports the names joined by
 * spaces and the three ids (0 where a level has no entry) to the listener.
 */
public class MyWheelLocationDialog extends Dialog implements View.OnClickListener {

    private final NumberPicker npProvince;
    private final NumberPicker npCity;
    private final NumberPicker npArea;
    /**
     * Never null: the setter replaces null with an empty list, and the lookups index into it.
     */
    private List<WheelLocationEntity.EntityBean> data = new ArrayList<>();
    private OnDialogWheelLocationListener listener;

    public MyWheelLocationDialog(Context context) {
        super(context, R.style.LocatonDialogStyle);
        View view = View.inflate(context, R.layout.dialog_wheel_location, null);
        setContentView(view);
        npProvince = view.findViewById(R.id.np_province);
        npCity = view.findViewById(R.id.np_city);
        npArea = view.findViewById(R.id.np_area);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);
        // Blocking descendant focus keeps each picker's inner text field from taking focus, so
        // values change only by scrolling.
        npProvince.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        npCity.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        npArea.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Fires only when the user scrolls; setValue in fill raises no change event, which is why
        // the cascade is also called directly.
        npProvince.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showCities();
            }
        });
        npCity.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showAreas();
            }
        });
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            // Bottom gravity with MATCH_PARENT width and WRAP_CONTENT height makes the dialog a
            // full-width strip along the bottom edge.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    public void setDialogWheelLocationListener(OnDialogWheelLocationListener listener) {
        this.listener = listener;
    }

    /**
     * The provinces with their cities and areas, as built from the area list.
     */
    public void setWheelLocationDate(List<WheelLocationEntity.EntityBean> data) {
        this.data = data == null ? new ArrayList<WheelLocationEntity.EntityBean>() : data;
        List<String> names = new ArrayList<>();
        for (WheelLocationEntity.EntityBean province : this.data) {
            names.add(province.getName());
        }
        fill(npProvince, names);
        // Called directly because values set in code raise no change event; it also refills the
        // areas.
        showCities();
    }

    private WheelLocationEntity.EntityBean currentProvince() {
        int index = npProvince.getValue();
        // The bound check covers the blank row: with no provinces the wheel still holds value 0,
        // but 0 < 0 fails, so null is returned.
        return index < data.size() ? data.get(index) : null;
    }

    private WheelLocationEntity.EntityBean.CityBean currentCity() {
        WheelLocationEntity.EntityBean province = currentProvince();
        if (province == null || province.getCity() == null) {
            return null;
        }
        int index = npCity.getValue();
        // Example: a province with 3 cities maps wheel values 0..2 to them, while a province with
        // no cities shows one blank row at 0, which maps to null.
        return index < province.getCity().size() ? province.getCity().get(index) : null;
    }

    private WheelLocationEntity.EntityBean.CityBean.AreaBean currentArea() {
        WheelLocationEntity.EntityBean.CityBean city = currentCity();
        if (city == null || city.getArea() == null) {
            return null;
        }
        int index = npArea.getValue();
        return index < city.getArea().size() ? city.getArea().get(index) : null;
    }

    private void showCities() {
        List<String> names = new ArrayList<>();
        WheelLocationEntity.EntityBean province = currentProvince();
        if (province != null && province.getCity() != null) {
            for (WheelLocationEntity.EntityBean.CityBean city : province.getCity()) {
                names.add(city.getName());
            }
        }
        // Refilling resets the city wheel to 0, so showAreas then reads the first city.
        fill(npCity, names);
        showAreas();
    }

    private void showAreas() {
        List<String> names = new ArrayList<>();
        WheelLocationEntity.EntityBean.CityBean city = currentCity();
        if (city != null && city.getArea() != null) {
            for (WheelLocationEntity.EntityBean.CityBean.AreaBean area : city.getArea()) {
                names.add(area.getName());
            }
        }
        fill(npArea, names);
    }

    /**
     * An empty level shows one blank row.
     */
    private static void fill(NumberPicker picker, List<String> names) {
        // Example: 3 names give the range 0..2; no names give one blank entry and the range 0..0,
        // because a picker needs at least one value.
        String[] values = names.isEmpty() ? new String[]{""} : names.toArray(new String[0]);
        // The displayed values must be cleared before the range shrinks below their count.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // setDisplayedValues needs at least max - min + 1 entries, which is why the range is taken
        // from values.length.
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(0);
        // Done last because setting the range can switch wrapping back on when there are enough
        // rows.
        picker.setWrapSelectorWheel(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            dismiss();
        } else if (v.getId() == R.id.tv_confirm) {
            WheelLocationEntity.EntityBean province = currentProvince();
            // Without a selected province or a listener nothing is reported.
            if (province == null || listener == null) {
                dismiss();
                return;
            }
            WheelLocationEntity.EntityBean.CityBean city = currentCity();
            WheelLocationEntity.EntityBean.CityBean.AreaBean area = currentArea();
            // Names are joined by single spaces and a missing level adds nothing, so a province
            // with no cities gives just its name.
            StringBuilder text = new StringBuilder(province.getName());
            if (city != null) {
                text.append(" ").append(city.getName());
            }
            if (area != null) {
                text.append(" ").append(area.getName());
            }
            // Ids go out as varargs in the order province, city, area, with 0 for any level
            // without an entry; this path does not dismiss the dialog.
            listener.onDialogWheelLocation(text.toString(), province.getId(),
                    city == null ? 0 : city.getId(), area == null ? 0 : area.getId());
        }
    }

    public interface OnDialogWheelLocationListener {
        /**
         * @param location names of province, city and area, joined by spaces
         * @param index    ids of province, city and area
         */
        void onDialogWheelLocation(String location, int... index);
    }
}
