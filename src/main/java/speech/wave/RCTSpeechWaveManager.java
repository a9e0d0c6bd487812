/*
 * Exposes a native speech wave view to React Native and drives each created view's amplitude from
 * integer volume events on a shared bus. Creating a view opens a bus subscription stored for that
 * view, and dropping the view removes and ends it, so the map tracks the views between creation
 * and drop.
 */
package speech.wave;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.garmetec.GARMETEC.RxBus;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class RCTSpeechWaveManager extends SimpleViewManager<RCTSpeechWave>{

    /**
     * Holds only the most recently created view; each subscription captures its own view through
     * the local wave instead.
     */
    RCTSpeechWave rCTSpeechWave;
    /**
     * Keyed by view instance so onDropViewInstance can find and end the subscription made for that
     * view.
     */
    private final Map<RCTSpeechWave, Subscription> subscriptions = new HashMap<>();

    /**
     * JavaScript refers to this component by this name.
     */
    private static final String REACT_CLASS = "ESAWave";
    private static final String TAG = RCTSpeechWaveManager.class.getSimpleName();

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    protected RCTSpeechWave createViewInstance(final ThemedReactContext reactContext) {

        rCTSpeechWave = new RCTSpeechWave(reactContext);
        final RCTSpeechWave wave = rCTSpeechWave;

        // Volume levels posted on the bus drive the wave amplitude
        subscriptions.put(wave, RxBus.getDefault().toObserverable(Integer.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(final Integer integer) {

                        // Each subscription updates the wave view it was made for.
                        wave.post(new Runnable() {
                            @Override
                            public void run() {
                                // Scales volume by 0.05, so an event of 40 sets amplitude 2.0; the
                                // double is narrowed to float.
                                wave.updateAmplitude((float)(integer * 0.1/2));
                            }
                        });

                    }
                }));
        return rCTSpeechWave;
    }

    @Override
    public void onDropViewInstance(RCTSpeechWave view) {
        super.onDropViewInstance(view);
        // JavaScript unmounted the view, so its bus subscription ends with it.
        subscriptions.remove(view).unsubscribe();
    }

}
