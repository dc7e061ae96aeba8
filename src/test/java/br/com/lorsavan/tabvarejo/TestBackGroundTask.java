package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.os.Bundle;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

import org.koin.core.context.GlobalContext;
import org.robolectric.TestLifecycleApplication;

/**
 * The manifest's application as Robolectric runs it in tests (it takes "Test" + the application's
 * name when there is one): BackGroundTask itself. After each test what the end of the process would
 * end is ended, since the next test makes a new application in the same process: its cloud sync, the
 * threads it started (the print monitor), the home screen's scheduled jobs, Koin, and the application context and the databases of screens kept in static fields
 * (the next application's sync would otherwise open this test's database).
 */
public class TestBackGroundTask extends BackGroundTask implements TestLifecycleApplication {

    private final Set<Thread> threads = new HashSet<>();
    private final Set<ActivityMain> telasIniciais = new HashSet<>();

    @Override
    public void onCreate() {
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        super.onCreate();
        threads.addAll(Thread.getAllStackTraces().keySet());
        threads.removeAll(before);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { if (a instanceof ActivityMain) telasIniciais.add((ActivityMain) a); }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { }
        });
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    @SuppressWarnings("deprecation")
    public void afterTest(Method method) {
        setStopSincCloud();
        for (Thread thread : threads) {
            thread.stop();
        }
        // the home screen's scheduled jobs (SendFilesThread, 10 s after it starts) would reload the
        // configuration from this test's database into the next test
        for (ActivityMain main : telasIniciais) {
            try {
                java.lang.reflect.Field sch = ActivityMain.class.getDeclaredField("sch");
                sch.setAccessible(true);
                ((java.util.concurrent.ExecutorService) sch.get(main)).shutdownNow();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        GlobalContext.INSTANCE.stopKoin();
        mContext = null;
        // screens that open their database only while the static one is null keep this test's
        for (Class<?> tela : new Class<?>[] { ActivityMenuFiscal.class, ActivityScreenSaver.class,
                ActivityVendDescConta.class, ActivityVendCustomerSignedBillInfo.class }) {
            try {
                java.lang.reflect.Field db = tela.getDeclaredField("dbHelper");
                db.setAccessible(true);
                db.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
