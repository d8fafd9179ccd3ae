/*
 * Runs pods through MscMain in a child JVM by way of PodRun and checks the x1.sql it writes by
 * substring search. Each pod gets PodRun's header, then alternates stamp lines with event lines
 * and ends on a stamp. run demands exit status 0, while assertRejected demands status 1 and a
 * script without the commit; several tests check a good pod first and then broken variants.
 */
package FGS.MISSIONSCHEDULE;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Each event job of the README's event table, run through MscMain on a pod, read back from the SQL it writes.
 */
public class EventJobsTest
{
	/**
	 * JUnit gives each test a new folder, which PodRun uses as MscMain's working directory, so
	 * x1.pod and x1.sql both live there.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The items go on over an indented second line, which the lexer reads as more KEY_PAIR items
	 * because its first word is no tag.
	 */
	private static final String GSACQ_TYPE_1 = "GSACQ ACQTYPE=1, GS11FGS=1, GS11K1X=1.5, GS11K1Y=2.5, GS11K3X=3.5, GS11K3Y=4.5,\n"
		+ "      GS21FGS=3, GS21K1X=5.5, GS21K1Y=6.5, GS21K3X=7.5, GS21K3Y=8.5";

	/** A guide star acquisition ending at the given time, with the given dominant FGS. */
	private static String acquisition(String end, String dominant)
	{
		// RA, DEC, MAGNITUDE and ID carry two values each; the asserts expect them in order for
		// dominant FGS 1 and swapped for 3, e.g. 12.5 before 13.5 in one row and after it in the
		// other.
		return "GUIDE_STAR_ACQUISITION\nEND_ACQUISITION_TIME " + end + "\nDURATION 240\nPAIR 1\nPRIMARY_FGS 1\n"
			+ "SECONDARY_FGS 3\nDOMINANT_FGS " + dominant + "\nCOORDINATES\nRA 12.5 13.5\nDEC -20.25 -21.5\n"
			+ "MAGNITUDE 11.2 12.4\nID N12345 N67890\nENCODER 1200 1300\nENCODER 1400 1500";
	}

	/**
	 * %s fills SLEW_TYPE; END_TIME 2026Y351D10H30M00S is expected back as the row time
	 * 2026.351:10:30:00.00.
	 */
	private static final String RTI_SLEW_TYPE = "END_TIME 2026Y351D10H30M00S\nSLEW_DURATION 120\nSLEW_TYPE %s\nHEADINGS\n"
		+ "RA 120.5\nDEC -30.25\nROLL 45.0\nINIT_SUN_ANGLE 90.0\nFINAL_SUN_ANGLE 95.0";

	/**
	 * The child's output is the message, so a bad status shows what MscMain printed.
	 */
	private PodRun run(String... lines) throws Exception
	{
		PodRun run = PodRun.run(tmp.getRoot(), PodRun.pod(lines));
		assertEquals(run.output, 0, run.status);
		return run;
	}

	/** A pod whose event must stop the commit. */
	private void assertRejected(String... lines) throws Exception
	{
		PodRun run = PodRun.run(tmp.getRoot(), PodRun.pod(lines));
		assertEquals(run.output, 1, run.status);
		assertFalse(run.sql, run.sql.contains("commit transaction"));
	}

	private static void assertRow(PodRun run, String values)
	{
		assertTrue(values + " in\n" + run.sql, run.sql.contains(values));
	}

	/**
	 * The first slew sits under the header's 09:00 stamp, before REPLAN; its FGS3 is expected in
	 * the RTI row at 10:30 in place of the FGS2 of the 10:00 slew, and the only BOS row is the
	 * 10:31 slew's, which names no aperture and gets OTA.
	 */
	@Test
	public void eventsBeforeTheReplanTimeAreKeptNotWritten() throws Exception
	{
		PodRun run = run("ABC01A: SLEW TYPE=2, APER_EID=FGS3",
			"2026.351:10:00:00.000", "SLEW TYPE=5, APER_EID=FGS2",
			"2026.351:10:01:00.000", String.format(RTI_SLEW_TYPE, "3"),
			"2026.351:10:31:00.000", "SLEW TYPE=1",
			"2026.351:10:40:00.000");

		assertRow(run, "'2026.351:10:30:00.00','RTI','EOS3','FGS3'");
		assertRow(run, "'2026.351:10:31:00.00','FGS','BOS1','OTA'");
		assertEquals(run.sql, 1, run.count("'BOS"));
	}

	@Test
	public void guideStarAcquisitionWritesItsRowsAndSwapsForTheOtherDominantFgs() throws Exception
	{
		// BOA takes the stamp 10:01 and EOA the END_ACQUISITION_TIME 10:05; the dominant-3
		// acquisition is expected with its pairs swapped and FG in place of FL.
		PodRun run = run("2026.351:10:00:00.000", GSACQ_TYPE_1,
			"2026.351:10:01:00.000", acquisition("2026Y351D10H05M00S", "1"),
			"2026.351:10:05:00.000", "GSACQ ACQTYPE=3, GS11FGS=1, GS11K1X=1.5, GS11K1Y=2.5, GS11K3X=3.5, GS11K3Y=4.5",
			"2026.351:10:10:00.000", acquisition("2026Y351D10H15M00S", "3"),
			"2026.351:10:15:00.000");

		assertRow(run, "'2026.351:10:01:00.00','FGS','BOA','GSACQ1'");
		assertRow(run, "'2026.351:10:05:00.00','FGS','EOA','GSACQ1'");
		assertRow(run, "'2026.351:10:01:00.00','GSACQ1','1','1','3',12.5,-20.25,13.5,-21.5,11.2,12.4,'N12345','N67890','FL'");
		assertRow(run, "'2026.351:10:10:00.00','GSACQ1','3','1','1',13.5,-21.5,12.5,-20.25,12.4,11.2,'N67890','N12345','FG'");

		// A GSACQ with no ACQTYPE, or with ACQTYPE=5, must fail the run.
		assertRejected("2026.351:10:00:00.000", GSACQ_TYPE_1,
			"2026.351:10:00:30.000", "GSACQ GS11FGS=1, GS11K1X=1.5, GS11K1Y=2.5, GS11K3X=3.5, GS11K3Y=4.5",
			"2026.351:10:01:00.000", acquisition("2026Y351D10H05M00S", "1"), "2026.351:10:05:00.000");
		assertRejected("2026.351:10:00:00.000", "GSACQ ACQTYPE=5, GS11FGS=1, GS11K1X=1.5, GS11K1Y=2.5, GS11K3X=3.5, GS11K3Y=4.5",
			"2026.351:10:01:00.000", acquisition("2026Y351D10H05M00S", "1"), "2026.351:10:05:00.000");
	}

	@Test
	public void simpleEventsWriteARowEachButARepeatedTerminate() throws Exception
	{
		// Two FGS_TERM lines under the same stamp must leave one TERMINATE row.
		PodRun run = run("2026.351:10:00:00.000", "FGS_TERM",
			"2026.351:10:00:00.000", "FGS_TERM ORIGIN=PCP",
			"2026.351:10:01:00.000", "FGS_PCP_GYRO",
			"2026.351:10:02:00.000", "FGS_PCP_FGS_OCCULT",
			"2026.351:10:03:00.000", "FGS_PCP_SAA",
			"2026.351:10:04:00.000", "FGS_ORBIT_DAY_TRANSITION",
			"2026.351:10:05:00.000", "FGS_ORBIT_NIGHT_TRANSITION",
			"2026.351:10:06:00.000");

		assertEquals(run.sql, 1, run.count("'PCP','TERMINATE'"));
		assertRow(run, "'2026.351:10:00:00.00','FGS','PCP','TERMINATE'");
		assertRow(run, "'2026.351:10:01:00.00','FGS','PCP','GYRO'");
		assertRow(run, "'2026.351:10:02:00.00','FGS','PCP','FGS_OCCULT'");
		assertRow(run, "'2026.351:10:03:00.00','FGS','PCP','SAA'");
		assertRow(run, "'2026.351:10:04:00.00','FGS','ORBIT','ENTR_DAY'");
		assertRow(run, "'2026.351:10:05:00.00','FGS','ORBIT','ENTR_NIGHT'");
	}

	@Test
	public void rtiCommandsWriteOnlyTheirTypes() throws Exception
	{
		// SLEW_TYPE 1 is expected to write no RTI row, so the only one is the FHST update, named
		// from TYPE_UPDATE 3.
		PodRun run = run("2026.351:10:00:00.000", "SLEW TYPE=2, APER_EID=FGS1",
			"2026.351:10:01:00.000", String.format(RTI_SLEW_TYPE, "1"),
			"2026.351:10:02:00.000", "FHST_UPDATE\nTYPE_UPDATE 3\nMODE 1\nFHST_ID 2\nTHRESHOLD 5\nREF_STAR 77\nRA 10.0\n"
				+ "DEC 20.0\nHORIZONTAL_COORD 1.0\nDEGREE 0.5\nCOUNT 10\nVERTICAL_COORD 2.0\nDEGREE 0.6\nCOUNT 11\nVISUAL_MAG 6.5",
			"2026.351:10:03:00.000");

		assertRow(run, "'2026.351:10:02:00.00','RTI','FHST3','3AXIS_UPD'");
		assertEquals(run.sql, 1, run.count("'RTI'"));

		// An END_TIME cut to 2026Y351D must reject the pod.
		assertRejected("2026.351:10:00:00.000", "SLEW TYPE=2, APER_EID=FGS1",
			"2026.351:10:01:00.000", String.format(RTI_SLEW_TYPE, "3").replace("2026Y351D10H30M00S", "2026Y351D"), "2026.351:10:03:00.000");
	}

	@Test
	public void slotsAreGeneratedReusedClearedAndSet() throws Exception
	{
		// Expected slot names join the slot number and the latest label less its last character:
		// ABC01A gives S_4_ABC01, the unlabelled REUSE keeps it, and SLOTTABLE takes ABC02 from
		// the CLEAR before it; the empty block under ABC03C adds no row, hence four.
		PodRun run = run("2026.351:10:00:00.000",
			"ABC01A: BEGINTEXT\nRTI_TXT2\nLOAD_SLOT 4\nTABLE_UPLINKED 2026.351:10:00:00\nARCSECS 120\nOFFSET_ID 7\nEND_BLOCK\nENDTEXT",
			"2026.351:10:01:00.000", "BEGINTEXT\nV2V3_REUSE 4\nENDTEXT",
			"2026.351:10:02:00.000", "ABC02B: BEGINTEXT\nV2V3_CLEAR 5\nENDTEXT",
			"2026.351:10:03:00.000", "SLOTTABLE SLOTNUM=2",
			"2026.351:10:04:00.000", "ABC03C: BEGINTEXT\nENDTEXT",
			"2026.351:10:05:00.000");

		assertRow(run, "'2026.351:10:00:00.00','RTO','GEN','S_4_ABC01'");
		assertRow(run, "'2026.351:10:00:00.00','ABC','01','4','2026.351:10:00:00','120','7'");
		assertRow(run, "'2026.351:10:01:00.00','RTO','REUSE','S_4_ABC01'");
		assertRow(run, "'2026.351:10:02:00.00','RTO','CLEAR','S_5_ABC02'");
		assertRow(run, "'2026.351:10:03:00.00','RTO','SET','S_2_ABC02'");
		assertEquals(run.sql, 4, run.count("'RTO'"));

		assertRejected("2026.351:10:00:00.000", "AB1: SLOTTABLE SLOTNUM=2", "2026.351:10:01:00.000");
	}

	@Test
	public void tdrssContactsAreWrittenThenRelabelled() throws Exception
	{
		// The MA contact is expected at the stamps 10:40 and 11:00, while the SA contact ends at
		// its END, 11:05:30.
		PodRun run = run("2026.351:10:00:00.000", "COMM_REQUEST",
			"2026.351:10:40:00.000", "ABC01A: COMCON SERVICE=MA_FWD, START=10H00M00.000S, END=10H20M00.000S",
			"2026.351:10:41:00.000", "COMM_REQUEST",
			"2026.351:11:00:00.000", "ABC02B: COMCON SERVICE=SA, START=11H00M00.000S, END=11H05M30.000S",
			"2026.351:11:01:00.000", "TYPE_TRACE",
			"2026.351:11:10:00.000");

		// The run must still exit 0 while printing this message.
		assertTrue(run.output, run.output.contains("TDRSS reject not preceded by request event"));
		assertRow(run, "'2026.351:10:40:00.00','TDR','BOC','ABC01_MA'");
		assertRow(run, "'2026.351:11:00:00.00','TDR','EOC','ABC01_MA'");
		// These updates must match exactly, newlines and the spacing around '=' included, which
		// differs from the BTC and ETC updates.
		assertRow(run, "event_class='BRC'\n where \nevent_name='ABC01_MA' and event_class = 'BOC'");
		assertRow(run, "event_class='ERC'\n where \nevent_name='ABC01_MA' and event_class = 'EOC'");
		assertEquals(run.sql, 1, run.count("'BRC'"));
		assertRow(run, "'2026.351:11:00:00.00','TDR','BOC','ABC02_SA'");
		assertRow(run, "'2026.351:11:05:30.00','TDR','EOC','ABC02_SA'");
		assertRow(run, "event_class = 'BTC'\n where \nevent_name='ABC02_SA' and event_class = 'BOC'");
		assertRow(run, "event_class = 'ETC'\n where \nevent_name='ABC02_SA' and event_class = 'EOC'");
	}

	@Test
	public void astrometryObservationWritesItsRowsAndCommits() throws Exception
	{
		PodRun run = run("2026.351:10:00:00.000", "ABC01A: SLEW TYPE=2, APER_EID=FGS3, OFF_ERA=12.5, OFF_EDE=-3.25",
			"2026.351:10:00:30.000", GSACQ_TYPE_1,
			"2026.351:10:01:00.000", acquisition("2026Y351D10H05M00S", "1"),
			"2026.351:10:05:00.000", "ASTROMETRY_OBSERVAION_SET\nSET_START_TIME 2026Y351D10H06M00S\nSET_START_TIME 123456\n"
				+ "SET_END_TIME 2026Y351D11H00M00S\nSET_END_TIME 234567\nPROGRAM_ID ABC\nOBSET_ID 01\nNUMBER_TARGETS 2\n"
				+ "ASTCOMMON2 3\nASTOBS8 120.5\nASTOBS8 -30.25\nASTOBS8 45.0",
			"2026.351:10:06:00.000", "ASTHDR FGS=3, DURATION=1800, OBS_ID=01, K10=1.5",
			"2026.351:10:07:00.000", "ASTOBSERV2 01\nTARGID STAR1\nTARGRA 120.5\nTARGDEC -30.25\nTARGDIS 10.5\nTARGMAG 9.5\n"
				+ "ASTOBSERV7 1.0 2.0 3.0\nASTOBSERV8 0.1 0.2 0.3\nASTOBSERV9 0.5\nASTOBSERV10 0.01\nASTOBSERV11 0.02\n"
				+ "ASTCOMMON2 POS\nASTOBSERV12 1111\nASTOBSERV12 2222\nASTCOMMON2 10\nASTCOMMON2 3",
			"2026.351:10:10:00.000");

		// SET_START_TIME 10:06 gives the row time, and PUTS as yyyydddhhmmss, 2026351100600.
		String obset = "'2026.351:10:06:00.00','ABC','01',";
		assertRow(run, obset + "'0','PRAV1','120.5'");
		assertRow(run, obset + "'0','PUTS','2026351100600'");
		assertRow(run, obset + "'0','FGSID','3'");
		// ENCODER 1200 1300 is expected under PRIMARY_FGS 1 and SECONDARY_FGS 3.
		assertRow(run, obset + "'1','PERSSA','1200'");
		assertRow(run, obset + "'3','PERSSA','1300'");
		// The end is the start 10:06 plus the ASTHDR DURATION of 1800 seconds: 10:36.
		assertRow(run, "start_time = '2026.351:10:06:00',end_time='2026.351:10:36:00'");
		String observe = "'2026.351:10:06:00.00','ABC','01','01',";
		assertRow(run, observe + "'3','K10','1.5'");
		assertRow(run, observe + "'0','PUTOS','2026351100600'");
		assertRow(run, observe + "'0','PDUR_OB','1800'");
		// OFF_ERA=12.5 from the slew comes back with two decimals.
		assertRow(run, observe + "'0','FGSOFFV2','12.50'");
		assertRow(run, observe + "'0','PX_POS','1.0'");
		assertRow(run, observe + "'0','DIST','10.5'");
		assertRow(run, observe + "'3','PERSSA','1111'");
		assertRow(run, observe + "'3','PERSSB','2222'");
	}
}
