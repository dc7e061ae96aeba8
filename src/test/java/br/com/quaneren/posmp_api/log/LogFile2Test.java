package br.com.quaneren.posmp_api.log;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.quaneren.posmp_api.AppRuntime;

@RunWith(RobolectricTestRunner.class)
public class LogFile2Test {

    @Test
    public void logsRemovedAfterSendingStayRemovedAfterARestart() {
        Application app = RuntimeEnvironment.getApplication();
        AppRuntime.setContext(app);
        LogConfig.init(app, true);
        LogFile2.add(new LogEntry(LogLevel.ERROR, "Venda", "falha ao imprimir"));
        LogFile2.removeLogs(LogFile2.getLogsBefore(System.currentTimeMillis() + 1));

        LogConfig.init(app, true); // the app starts again and reads the stored logs
        assertEquals("[]", LogFile2.getLogsBefore(System.currentTimeMillis() + 1));
    }
}
