/*
 * Holds hue, saturation and brightness integers that are fixed at construction, since there are no
 * setters. PresetColor passes signed hues from -160 to 130.
 */
package watch.richface.shared.settings.enums;

public class HSLColor {

    private int hueValue;
    private int satValue;
    private int brightnessValue;
    public HSLColor(int h, int s, int b){
        hueValue = h;
        satValue = s;
        brightnessValue = b;
    }

    public int getBrightnessValue() {
        return brightnessValue;
    }


    public int getHueValue() {
        return hueValue;
    }


    public int getSatValue() {
        return satValue;
    }


}
