package tasks;

import app.tellavo.telpos_vfd_mobile.MainActivity;

import io.flutter.plugin.common.MethodChannel;

// Runs one of several small tasks, chosen by kind: the printer jobs' answers on the UI thread.
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((MethodChannel.Result) this.first).success(this.second);
                return;
            case 1:
                // printInternal's job: answers from the device whether a built-in printer is there.
                MainActivity activity = (MainActivity) this.first;
                activity.runOnUiThread(new DispatchTask(activity.isPrinterServiceInstalled() ? 0 : 3, this.second, Boolean.TRUE));
                return;
            case 2:
                ((MethodChannel.Result) this.first).error("PRINT_FAILED", ((Exception) this.second).getMessage(), null);
                return;
            default:
                ((MethodChannel.Result) this.first).error("NO_PRINTER", "No built-in printer service is installed.", null);
                return;
        }
    }
}
