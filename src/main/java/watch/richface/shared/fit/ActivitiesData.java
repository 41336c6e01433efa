package watch.richface.shared.fit;

/**
 * Time spent on one activity type ("walking", "running", "biking") in a day, in milliseconds.
 */
public class ActivitiesData {

    private String type;
    private float value;

    public String getType() {
        return type;
    }

    public float getValue() {
        return value;
    }
}
