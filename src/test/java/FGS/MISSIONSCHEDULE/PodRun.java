package FGS.MISSIONSCHEDULE;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs MscMain as users do, in a child JVM (msc_document ends the process with System.exit),
 * with a pod written as x1.pod into a folder that is also the working directory.
 */
class PodRun
{
	static final String REPLAN = "2026.351:09:45:00.00";
	static final String STOP = "2026.352:00:00:00.00";

	int status;
	String output;
	/** The text of x1.sql, or null when no file was written. */
	String sql;

	/** The header that MscParser expects, with a stamp before the replan time. */
	static String pod(String... lines)
	{
		StringBuilder text = new StringBuilder("SMS_START_BANNER SCIENCE MISSION SCHEDULE\nRUN_SMS X1\n2026.351:09:00:00.000\n");
		for (String line : lines)
			text.append(line).append('\n');
		return text.toString();
	}

	static PodRun run(File dir, String pod, String... args) throws IOException, InterruptedException
	{
		if (pod != null)
		{
			FileOutputStream out = new FileOutputStream(new File(dir, "x1.pod"));
			out.write(pod.getBytes("UTF-8"));
			out.close();
		}
		if (args.length == 0)
			args = new String[] {"x1.pod", REPLAN, STOP};

		String classPath = location(MscMain.class) + File.pathSeparator + location(antlr.Token.class);
		List<String> command = new ArrayList<String>(Arrays.asList(
			new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", classPath, "FGS.MISSIONSCHEDULE.MscMain"));
		command.addAll(Arrays.asList(args));
		Process process = new ProcessBuilder(command).directory(dir).redirectErrorStream(true).start();

		PodRun run = new PodRun();
		run.output = read(process.getInputStream());
		run.status = process.waitFor();
		File sqlFile = new File(dir, "x1.sql");
		run.sql = sqlFile.exists() ? new String(Files.readAllBytes(sqlFile.toPath()), "UTF-8") : null;
		return run;
	}

	/** How many times part occurs in sql. */
	int count(String part)
	{
		int n = 0;
		for (int at = sql.indexOf(part); at != -1; at = sql.indexOf(part, at + 1))
			n++;
		return n;
	}

	private static String location(Class<?> type)
	{
		try
		{
			return new File(type.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
	}

	private static String read(InputStream in) throws IOException
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) != -1; )
			bytes.write(buffer, 0, n);
		return bytes.toString("UTF-8");
	}
}
