/*
 * Base class for an appending file logger: each message at or below the configured level is
 * written with a level tag and a timestamp to lib_tanca.log, in a directory that defaults to the
 * public Downloads folder.
 */
package tanca.libsat;

import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

public abstract class Debug
{
	private static String[] levelLog = {"ERRO: ", "WARN: ", "INFO: "};
	private static String lib_tanca = "lib_tanca.log";
	private int level = CONSTANTS.ERRO;
	private String debugDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();

	public Debug(int _level)
	{
		this.level = _level;
	}

	public void Log(int _level, String data)
	{
		// Lower numbers are more severe: with level WARN (1), ERRO and WARN calls are written and
		// INFO calls are dropped.
		if(_level <= level)
		{
			// Nothing is written unless this is a debug build.
			if(BuildConfig.DEBUG)
			{
				File logFile = new File(debugDir, lib_tanca);
				Date date = new Date();
				FileWriter LogWriter = null;
				try
				{
					LogWriter = new FileWriter(logFile, true );
					BufferedWriter out = new BufferedWriter(LogWriter);
					// _level is used as an index into levelLog, so a value outside 0 to 2 throws.
					out.write(String.valueOf(levelLog[_level] + date.toString() + ">> " + data + "\r\n"));
					out.close();
				}
				catch( IOException e )
				{
					e.printStackTrace();
				}
				finally
				{
					if(LogWriter != null)
					{
						try
						{
							LogWriter.close();
						}
						catch( IOException e )
						{
							e.printStackTrace();
						}
					}
				}
			}
		}
	}

	protected String getDebugDir()
	{
		return this.debugDir;
	}

	protected void setDebugDir(String dirPath)
	{
		this.debugDir = dirPath;
	}

	protected int getDebugLevel()
	{
		return this.level;
	}

	protected void setDebugLevel(int _level)
	{
		this.level = _level;
	}
}
