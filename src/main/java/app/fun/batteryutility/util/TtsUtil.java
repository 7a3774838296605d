/*
 * Speaks battery alert text through the platform text-to-speech engine and holds requests until
 * the engine's asynchronous initialization finishes. Each constructor creates the engine with an
 * inner init listener and registers this object for utterance progress. speak queues text until
 * onInit has picked a locale from the stored language setting and set ready; after that it hands
 * text straight to the engine. Construction, init and speaking failures, and utterance errors,
 * switch the stored settings from voice to alarm when alarmOnError is set. Callers can poll
 * isCompleted and isError, and call destroy to release the engine.
 */
package app.fun.batteryutility.util;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;
import android.util.Log;

import app.fun.language.AppLanguage;
import app.fun.batteryutility.MyApplication;
import app.fun.batteryutility.R;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;

/**
 * TTS UTIL
 * 1. Handle Text-To-Speech conversion for Battery Alert text
 *
 */
public class TtsUtil extends  UtteranceProgressListener {

    /**
     * Used as the log tag and as the prefix of every crash report message.
     */
    private static final String TAG = "g";

    // HelperClass
    private PreferenceHelper settings = new PreferenceHelper();
    // Boolean
    private boolean hasError = false;
    /**
     * True once text has been handed to the engine or a failure has ended the attempt; it does not
     * wait for playback to finish.
     */
    private boolean completed = false;
    // Queue
    private Queue<String> pendingQueue;
    /**
     * Created by the constructor; destroy shuts it down and sets it to null.
     */
    private TextToSpeech tts;
    // Context
    private Context mContext;
    //List
    private List<Locale> locales = new ArrayList<>();
    // String
    private String utteranceId = "BatteryAlertID";
    // Switch alarm on and voice off when TTS fails
    private boolean alarmOnError = false;
    // Languages
    private int languageResult = -100;
    /**
     * Set only by a successful onInit; until then speak queues text instead of speaking.
     */
    private boolean ready;
    /**
     * When true, speech is routed to the alarm audio stream so it plays at alarm volume.
     */
    private boolean useAlarmStreamVolumeForVoice;

    /**
     * @param useAlarmStreamVolumeForVoice If true, use alarm stream for voice
     * @param context                      context used to create the TextToSpeech engine
     */
    public TtsUtil(Context context, boolean useAlarmStreamVolumeForVoice) {
        try {
            mContext = context;
            ready = false;
            // Unlike the three-argument constructor, this one always enables the alarm fallback
            // for TTS failures.
            alarmOnError=true;
            hasError = false;
            this.useAlarmStreamVolumeForVoice = useAlarmStreamVolumeForVoice;
            // The queue must exist before the engine is created, because initialization reports
            // back through TtsInitListener and speak may be called before that happens.
            pendingQueue = new LinkedList<String>();
            tts = new
                    TextToSpeech(mContext, new TtsInitListener());
            // Registering here lets onStart, onDone and onError run for utterances that carry
            // utteranceId.
            tts.setOnUtteranceProgressListener(this);
        } catch (Exception e) {
            // If the engine cannot be created, ready stays false, so later speak calls only add to
            // the queue.
            hasError = true;
            enableAlarmOnError();
            Crashlytics.logException(new Exception(TAG + "TextToSpeechUtil() error", e));
        }

    }

    /**
     * @param alarmSwitch                  Enable Alarm if error comes
     * @param useAlarmStreamVolumeForVoice If true, use alarm stream for voice
     * @param context                      context used to create the TextToSpeech engine
     */
    public TtsUtil(Context context, boolean alarmSwitch, boolean useAlarmStreamVolumeForVoice) {
        try {
            mContext = context;
            ready = false;
            // alarmSwitch decides whether failures switch settings to alarm mode; otherwise this
            // matches the two-argument constructor.
            alarmOnError = alarmSwitch;
            hasError = false;
            completed = false;
            this.useAlarmStreamVolumeForVoice = useAlarmStreamVolumeForVoice;
            pendingQueue = new LinkedList<String>();
            tts = new
                    TextToSpeech(mContext, new TtsInitListener());
            tts.setOnUtteranceProgressListener(this);
        } catch (Exception e) {
            hasError = true;
            enableAlarmOnError();
            Crashlytics.logException(new Exception(TAG+"TextToSpeechUtil() error", e));
        }
    }

    /**
     * Called only after ready is set, so speak speaks each entry instead of queueing it again. An
     * exception stops the loop and leaves the remaining entries queued.
     */
    private void flushQueue() {
        try {
            Log.d(TAG, "flushTextToSpeakQueue()");
            String text;
            // Entries are taken in insertion order, so queued alerts are spoken in the order speak
            // received them.
            while ((pendingQueue.peek() != null)) {
                text = pendingQueue.poll();
                speak(text);
            }
        } catch (Exception e) {
            hasError = true;
            completed=true;
            enableAlarmOnError();
            Crashlytics.logException(new Exception(TAG + "flushTextToSpeakQueue() error", e));
        }

    }

    /**
     * Alarm fallback used by every failure path. When alarmOnError is set, it stores alarm
     * notifications on and voice notifications off, then posts the texttovoice_error string with
     * notification id 2. Its own exceptions are only logged, so it never throws to its callers.
     */
    private void enableAlarmOnError() {
        try {
            if (alarmOnError) {
                settings.setNotificationAlarmSetting(mContext, true);
                settings.setVoiceNotificationSetting(mContext, false);
                // If the string lookup yields null, only a crash report is sent and no
                // notification is posted.
                if (MyApplication.getInstance().getString(R.string.texttovoice_error) == null) {
                    Crashlytics.logException(new Exception(TAG + "enableAlarmIfTTSException() MyApplication.getInstance().getString(R.string.texttovoice_error) null"));
                } else {
                    MyApplication.sendNotificationWithId(MyApplication.getInstance().getString(R.string.texttovoice_error), 2);
                }
            }
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + "enableAlarmIfTTSException() error", e));
        }
    }

    /**
     * Synchronized on this object, so two callers cannot queue or speak at the same time;
     * flushQueue also goes through this method.
     */
    public synchronized void speak(String text) {
        try {

            // Before initialization succeeds, text is only queued; flushQueue later replays it.
            if (ready) {
                Log.e(TAG, "TTS initialized. Speaking text : " + text);
                // API 21 and later take the parameters as a Bundle with a separate utterance id
                // argument; older APIs take a string map that carries the id as a key.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Bundle params = new Bundle();
                    if (useAlarmStreamVolumeForVoice) {
                        params.putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, AudioManager.STREAM_ALARM);
                    }
                    // QUEUE_ADD appends behind speech already playing instead of interrupting it.
                    // Every utterance shares the same id, so the progress callbacks cannot tell
                    // two alerts apart.
                    tts.speak(text, TextToSpeech.QUEUE_ADD, params, utteranceId);
                    completed = true;
                } else {
                    // For api Level <21 (Build.VERSION_CODES.LOLLIPOP)
                    HashMap<String, String> params = new HashMap<String, String>();
                    if (useAlarmStreamVolumeForVoice) {
                        // The older API takes every parameter as a string, so the stream constant
                        // is converted to text.
                        params.put(TextToSpeech.Engine.KEY_PARAM_STREAM, String.valueOf(AudioManager.STREAM_ALARM));
                    }
                    // On the older API the engine reports progress callbacks only for utterances
                    // that carry this id.
                    params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, utteranceId);
                    tts.speak(text, TextToSpeech.QUEUE_ADD, params);
                    completed = true;
                }
            } else {
                Log.d(TAG, "TTS not initialized. Pushing text to queue");
                pendingQueue.add(text);
            }
        } catch (Exception e) {
            // A failure marks the attempt as complete and failed, so a caller polling isCompleted
            // stops waiting and isError reports the problem.
            hasError = true;
            completed = true;
            enableAlarmOnError();
            Crashlytics.logException(new Exception(TAG + "speak() load error", e));
        }
    }

    public void destroy() {
        try {
            Log.e(TAG, "TTS destroy started");
            // stop drops speech that is playing or pending, and shutdown releases the engine;
            // nulling the field makes a second destroy call do nothing.
            if (tts != null) {
                tts.stop();
                tts.shutdown();
                tts = null;
            }
            Log.e(TAG, "TTS destroy completed");
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + "destroy() error", e));
        }

    }

    /**
     * Stays false while text is only queued, for example when initialization has not yet
     * succeeded.
     */
    public boolean isCompleted() {
        return completed;
    }

    public boolean isError() {
        return hasError;
    }

    @Override
    public void onDone(String utteranceId) {
        try {
            // Playback has finished, so the application is asked to reset its audio settings, with
            // 1000L passed as the argument.
            MyApplication.getInstance().resetAppAudioSettingsAsync(1000L);
            Log.e(TAG, "onDone / utteranceID = " + utteranceId);
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + " onDone() error ", e));
        }

    }

    @Override
    public void onError(String utteranceId) {
        try {
            // Same reset as onDone, plus the alarm fallback; hasError is not set here, so isError
            // stays false for playback errors.
            MyApplication.getInstance().resetAppAudioSettingsAsync(1000L);
            Log.e(TAG, "onError / utteranceID = " + utteranceId);
            enableAlarmOnError();
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + " onError() error ", e));
        }
    }

    @Override
    public void onStart(String utteranceId) {
        try {
            Log.e(TAG, "onStart / utteranceID = " + utteranceId);
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + " onStart() error ", e));
        }
    }

    /**
     * Called once by the engine when it finishes initializing; the status decides between choosing
     * a locale and draining the queue, or marking the instance as failed.
     */
    private class TtsInitListener implements
            TextToSpeech.OnInitListener {
        @Override
        public void onInit(int status) {
            try {
                if (status == TextToSpeech.SUCCESS) {
                    //Set Language for voice notification
                    String language = settings.getLanguageSetting(MyApplication.getInstance());
                    if (!TextUtils.isEmpty(language)) {
                        Log.d(TAG, "Language :" + language);
                        // Each branch compares the stored value with one AppLanguage code,
                        // ignoring case; for example, a value equal to FRENCH_fr_FR's code selects
                        // Locale fr_FR.
                        if (AppLanguage.BANGLA_bn_BN.getLanguage().equalsIgnoreCase(language)) {
                            Locale bengali=new Locale("bn", "BN");
                            languageResult = tts.setLanguage(bengali);
                            // ready must be set before flushQueue, otherwise each speak call in
                            // the flush would put its text back into the queue.
                            ready = true;
                            flushQueue();
                        } else if (AppLanguage.ENGLISH_en_US.getLanguage().equalsIgnoreCase(language)) {
                            languageResult = tts.setLanguage(Locale.ENGLISH);
                            ready = true;
                            flushQueue();
                        } else if (AppLanguage.FRENCH_fr_FR.getLanguage().equalsIgnoreCase(language)) {
                            Locale french = new Locale("fr", "FR");
                            languageResult = tts.setLanguage(french);
                            ready = true;
                            flushQueue();
                        } else if (AppLanguage.GERMAN_de_DE.getLanguage().equalsIgnoreCase(language)) {
                            Locale german = new Locale("de", "DE");
                            languageResult = tts.setLanguage(german);
                            ready = true;
                            flushQueue();
                        } else if (AppLanguage.HINDI_hi_IN.getLanguage().equalsIgnoreCase(language)) {
                            Locale hindi = new Locale("hi", "IN");
                            languageResult = tts.setLanguage(hindi);
                            ready = true;
                            flushQueue();
                        } else if (AppLanguage.HUNGARIAN_hu_HU.getLanguage().equalsIgnoreCase(language)) {
                            Locale Hungarian = new Locale("hu", "HU");
                            languageResult = tts.setLanguage(Hungarian);
                            ready = true;
                            flushQueue();
                        } else if (AppLanguage.INDONESIAN_in_ID.getLanguage().equalsIgnoreCase(language)) {
                            Locale indonesian = new Locale("in", "ID");
                            languageResult = tts.setLanguage(indonesian);
                            ready = true;
                            flushQueue();
                        } else if (AppLanguage.ITALIAN_it_IT.getLanguage().equalsIgnoreCase(language)) {
                            Locale Italian = new Locale("it", "IT");
                            languageResult = tts.setLanguage(Italian);
                            ready = true;
                            flushQueue();
                        } else if (AppLanguage.MARATHI_hi_IN.getLanguage().equalsIgnoreCase(language)) {
                            Locale marathi = new Locale("hi", "IN");
                            languageResult = tts.setLanguage(marathi);
                            ready = true;
                            flushQueue();
                        } else if (AppLanguage.POLISH_pl_PL.getLanguage().equalsIgnoreCase(language)) {
                            Locale Polish = new Locale("pl", "PL");
                            languageResult = tts.setLanguage(Polish);
                            ready = true;
                            flushQueue();
                        } else if (AppLanguage.RUSSIAN_ru_RU.getLanguage().equalsIgnoreCase(language)) {
                            Locale russian = new Locale("ru", "RU");
                            languageResult = tts.setLanguage(russian);
                            ready = true;
                            flushQueue();
                        } else if (AppLanguage.SPANISH_es_ES.getLanguage().equalsIgnoreCase(language)) {
                            Locale spanish_español = new Locale("es", "ES");
                            languageResult = tts.setLanguage(spanish_español);
                            ready = true;
                            flushQueue();
                        }
                        else if (AppLanguage.CHINESE_zh_CN.getLanguage().equalsIgnoreCase(language)) {
                            Locale chinese = new Locale("zh", "CN");
                            languageResult = tts.setLanguage(chinese);
                            ready = true;
                            flushQueue();
                        }
                        else if (AppLanguage.CZECH_cs_CS.getLanguage().equalsIgnoreCase(language)) {
                            Locale czech = new Locale("cs", "CS");
                            languageResult = tts.setLanguage(czech);
                            ready = true;
                            flushQueue();
                        } else {
                            languageResult = tts.setLanguage(Locale.ENGLISH);
                            ready = true;
                            flushQueue();
                        }

                        // The setLanguage result is only logged; ready is already true, so
                        // LANG_MISSING_DATA or LANG_NOT_SUPPORTED neither stops speech nor sets
                        // hasError.
                        if ((TextToSpeech.LANG_AVAILABLE == languageResult)
                                || (TextToSpeech.LANG_COUNTRY_AVAILABLE == languageResult)) {
                            Log.e(TAG, "ttsUtil Language data available");
                        } else if (TextToSpeech.LANG_MISSING_DATA == languageResult) {
                            Log.e(TAG, "ttsUtil Language data missing");
                        } else if (TextToSpeech.LANG_NOT_SUPPORTED == languageResult) {
                            Log.e(TAG, "ttsUtil Language is not supported");
                        }
                    } else {
                        // With an empty setting English is used, and the result is not stored, so
                        // languageResult keeps its initial value.
                        tts.setLanguage(Locale.ENGLISH);
                        ready = true;
                        flushQueue();
                    }

                } else if (status == TextToSpeech.ERROR) {
                    // ready stays false, so queued text is never spoken and later speak calls keep
                    // queueing; completed lets callers stop waiting.
                    hasError = true;
                    completed=true;
                    enableAlarmOnError();
                    Crashlytics.logException(new Exception(TAG + "TTSListener onInit() enabled alarm and error status " +
                            "TextToSpeech.ERROR :" + status));
                } else {
                    // Any status other than SUCCESS or ERROR is handled as a failure in the same
                    // way.
                    hasError = true;
                    completed=true;
                    enableAlarmOnError();
                    Crashlytics.logException(new Exception(TAG + "TTSListener onInit() error status :" + status));
                }
            } catch (Exception e) {
                // An exception thrown during language setup ends initialization as a failure and
                // triggers the alarm fallback.
                hasError = true;
                completed=true;
                enableAlarmOnError();
                Crashlytics.logException(new Exception(TAG + " Exception onInit() enabled alarm and error ", e));
            }
        }
    }


}
