package app.platform;

// Stand-in for the Flutter view: i is the attached engine, null while detached.
public class v_2 {
    public Object i;
    public int settingsSent;
    public o0.i_2 displayFeatures;

    // Sends the user settings to the engine.
    public void d() {
        settingsSent++;
    }

    public void setWindowInfoListenerDisplayFeatures(o0.i_2 info) {
        displayFeatures = info;
    }
}
