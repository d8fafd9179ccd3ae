/*
 * Runs the whole program through PodRun and checks exit status, printed output and the x1.sql
 * script for a good pod, a short command line, rejected pods and a missing file.
 */
package FGS.MISSIONSCHEDULE;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * msc2db as users run it: the whole pod, the command line and the ways a run fails.
 */
public class MscMainTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static final String ONE_EVENT = PodRun.pod("2026.351:10:00:00.000", "FGS_TERM", "2026.351:10:01:00.000");

	@Test
	public void podBecomesACommittedSqlScript() throws Exception
	{
		PodRun run = PodRun.run(tmp.getRoot(), ONE_EVENT);

		assertEquals(run.output, 0, run.status);
		assertTrue(run.sql, run.sql.startsWith("begin transaction\n"));
		// BOM is expected at REPLAN and EOM at STOP, both named X1 from the header's RUN_SMS line.
		assertTrue(run.sql, run.sql.contains("'2026.351:09:45:00.00','OPS','BOM','X1'"));
		assertTrue(run.sql, run.sql.contains("'2026.352:00:00:00.00','OPS','EOM','X1'"));
		assertTrue(run.sql, run.sql.contains("'2026.351:10:00:00.00','FGS','PCP','TERMINATE'"));
		assertTrue(run.sql, run.sql.endsWith("commit transaction\ngo\n"));
	}

	@Test
	public void tooFewArgumentsPrintTheUsageAndStop() throws Exception
	{
		// With two arguments only the usage is printed and no x1.sql appears.
		PodRun run = PodRun.run(tmp.getRoot(), ONE_EVENT, "x1.pod", PodRun.REPLAN);

		assertTrue(run.output, run.output.contains("MscMain PodFileName ReplanTime WindowStop"));
		assertFalse(run.output, run.output.contains("Exception"));
		assertNull(run.sql);
	}

	@Test
	public void eventLackingAKeywordOrItsStampStopsTheCommit() throws Exception
	{
		// A SLEW without TYPE must fail the commit.
		PodRun run = PodRun.run(tmp.getRoot(), PodRun.pod("2026.351:10:00:00.000", "SLEW APER_EID=FGS3", "2026.351:10:01:00.000"));

		assertEquals(run.output, 1, run.status);
		assertTrue(run.output, run.output.contains("Database will not be updated due to parse errors"));
		assertFalse(run.sql, run.sql.contains("commit transaction"));

		// Two events under one stamp must fail too.
		run = PodRun.run(tmp.getRoot(), PodRun.pod("2026.351:10:00:00.000", "FGS_TERM", "FGS_PCP_GYRO", "2026.351:10:01:00.000"));
		assertEquals(run.output, 1, run.status);
		assertFalse(run.sql, run.sql.contains("commit transaction"));
	}

	@Test
	public void missingPodIsReported() throws Exception
	{
		// With a null pod no x1.pod is written, so MscMain cannot find none.pod.
		PodRun run = PodRun.run(tmp.getRoot(), null, "none.pod", PodRun.REPLAN, PodRun.STOP);

		assertTrue(run.output, run.output.contains("Could not find file"));
	}
}
