package br.com.lorsavan.tabvarejo;

import java.lang.reflect.Method;

import org.koin.core.context.GlobalContext;
import org.robolectric.TestLifecycleApplication;

/**
 * The manifest's application as Robolectric runs it in tests (it takes "Test" + the application's
 * name when there is one): BackGroundTask itself, which starts Koin in onCreate; after each test
 * Koin is stopped, as the end of the process would, since the next test makes a new application in
 * the same process.
 */
public class TestBackGroundTask extends BackGroundTask implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        GlobalContext.INSTANCE.stopKoin();
    }
}
