/*
 * Accumulates guide star data, first from a Gsacq and then from its GsacqComm, so that later
 * events can query it. addGsacq records whether the acquisition is a reacquisition, the
 * acquisition type, and star A's positions and FGS. It also records star B's only when the type is
 * "1". addGsacqComm then adds encoder values and relies on that earlier state. The getters select
 * star A for the string "A" and star B for any other string.
 */
package FGS.MISSIONSCHEDULE;

class GuideStarInfo {
	/**
	 * Filled in the keyword order of guideInfoA and guideInfoB; stays all zero until a
	 * non-reacquisition Gsacq supplies values.
	 */
	private float guideValueA[] = {0.0F, 0.0F, 0.0F, 0.0F};
	private float guideValueB[] = {0.0F, 0.0F, 0.0F, 0.0F};
	String gs11fgs;
	String gs21fgs;
	private String acqtype;
	private boolean is_it_reacq;
	private String gs11ssa;
	private String gs11ssb;
	private String gs21ssa;
	private String gs21ssb;


	private boolean acq_first;

    private String guideInfoA[] = {"GS11K1X", "GS11K1Y", "GS11K3X", "GS11K3Y"};
    private String guideInfoB[] = {"GS21K1X", "GS21K1Y", "GS21K3X", "GS21K3Y"};

	public void addGsacq (Gsacq g) throws NoSuchKeywordException, NoValueSetException {
		acq_first = true;
		if (!g.getAcquisitionType ().equals ("REACQ")) {
			is_it_reacq = false;
			try {
				acqtype = g.getAcqType ();
			}
			catch (Exception e) {
				System.out.println ("Error getting ACQTYPE " + e);
				throw e;
			}

			// i is declared outside the try so the catch can name the keyword that failed. When i
			// equals the array length, the failure came from GS11FGS.
			int i = 0;
			try {
				while (i < guideInfoA.length) {
					KeyValString k = g.getItem (guideInfoA[i]);
					guideValueA[i] = k.getFloatVal ();
					i++;
				}
				gs11fgs = g.getItem ("GS11FGS").getVal ();
			}
			catch (Exception e) {
				System.out.println ("Error getting value for keyword " + (i < guideInfoA.length ? guideInfoA[i] : "GS11FGS") + " reason " + e);
				throw new NoValueSetException ("Error getting guide star value " + e);
			}

			if (acqtype.equals ("1")) {
				try {
					i = 0;
					while (i < guideInfoB.length) {
						KeyValString k = g.getItem (guideInfoB[i]);
						guideValueB[i] = k.getFloatVal ();
						i++;
					}
					gs21fgs = g.getItem ("GS21FGS").getVal ();
				}
				catch (Exception e) {
					System.out.println ("Error getting value for keyword " + (i < guideInfoB.length ? guideInfoB[i] : "GS21FGS") + " reason " + e);
					throw new NoValueSetException ("Error getting guide star value " + e);
				}
			}
		}
		else {
			is_it_reacq = true;
		}
    }

    public void addGsacqComm (GsacqComm g) throws NoSuchKeywordException, NoValueSetException {
        String guidestar = g.getGuideStarPair ();
		// Encoder values are taken only for a non-reacquisition with PAIR "1", and star B's only
		// when acqtype is "1". addGsacq must have run first so that acqtype is set.
		if (!is_it_reacq && guidestar.equals ("1")) {
			gs11ssa = g.getGs11ssa ();
			gs11ssb = g.getGs11ssb ();

			if (acqtype.equals ("1")) {
				gs21ssa = g.getGs21ssa ();
				gs21ssb = g.getGs21ssb ();
			}
		}
    }

	public String getFgs (String guidestar) {
		if (guidestar.equals ("A"))
			return gs11fgs;
		else
			return gs21fgs;
	}

	/**
	 * arrayOfCoords must hold at least four floats. The values are copied, so the caller's array
	 * does not share storage with this object.
	 */
	public void getCoords (float arrayOfCoords[], String guidestar) {
		if (guidestar.equals ("A"))  {
			System.arraycopy (guideValueA, 0, arrayOfCoords, 0, guideValueA.length);
		}
		else {
			System.arraycopy (guideValueB, 0, arrayOfCoords, 0, guideValueB.length);
		}
	}

	/**
	 * arrayOfValues needs at least two slots; an entry is null if no matching GsacqComm was added.
	 */
	public void getEncoder (String arrayOfValues[], String guidestar) {
		if (guidestar.equals ("A")) {
			arrayOfValues[0] = gs11ssa;
			arrayOfValues[1] = gs11ssb;
		}
		else {
			arrayOfValues[0] = gs21ssa;
			arrayOfValues[1] = gs21ssb;
		}
	}

	public String getAcqtype () {
		return acqtype;
	}

	public boolean isReacq () {
		return is_it_reacq;
	}
}
