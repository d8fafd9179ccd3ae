/*
 * Parses a mission schedule listing token by token, turns each recognised command block into an
 * event object stamped with the latest date stamp, and commits the collected events to the
 * database in one step at the end. msc_document drives the run: sms_begin reads the header and
 * opens the MscData store, then event is called repeatedly, and each event hands either a text
 * block or a command load block to a rule that fills an event with keyword/value strings and
 * passes it to missionSched.addEvent. Fields carry state between rules: dateBarTime and
 * event_label give context from one event to the next, the num_ counters feed the closing summary,
 * and parseError plus addEventError decide whether commitEvents runs or the process exits with
 * code 1.
 */
package FGS.MISSIONSCHEDULE;

import antlr.LLkParser;
import antlr.NoViableAltException;
import antlr.ParserSharedInputState;
import antlr.RecognitionException;
import antlr.Token;
import antlr.TokenBuffer;
import antlr.TokenStream;
import antlr.TokenStreamException;
import antlr.collections.impl.BitSet;

/**
 * Implementing MSCTokenTypes brings the token-type constants into scope unqualified; lookahead is
 * a single token, as set by the public constructors.
 */
public class MscParser extends LLkParser       implements MSCTokenTypes
 {

    MscData missionSched;  // Instances of DB connections
    /**
     * Holds the text of the latest DATE_STAMP; every event constructor reads it, so it has to be
     * updated before the body of the block it dates is parsed.
     */
    String dateBarTime;    // Event timestamp
	String event_label;
    int parseError =0;     // Number of parse errors encounted, need to check before inserting
    int addEventError =0;  // See if any errors for this adding entries to the MIS Table
	/**
	 * Per-type tallies, each raised by its own rule and printed once by msc_document; none of them
	 * takes part in deciding whether the commit runs.
	 */
	int num_slews=0;
	int num_guide_star_acqs=0;
	int num_pcp_terminate=0;
	int num_pcp_gyro=0;
	int num_fgs_occult=0;
	int num_pcp_saa=0;
	/**
	 * Night transitions are counted here as well as day transitions, so the printed day-transition
	 * figure covers both.
	 */
	int num_orbit_day=0 ;
	int num_gsacqs=0;
	int num_astobservs=0;
	int num_astobsets=0;
	int num_ast_hdrs=0;
	int num_rti_slewcomms=0;
	int num_rti_fhstcomms=0;
	int num_rto_reuse_slot=0;
	int num_rto_gen_slot=0;
	int num_rto_set_slot=0;
	int num_rto_clear_slot=0;
	int num_tdrs_comcon=0;
	int num_tdrs_comcon_trim=0;
	int num_tdrs_comcon_rej=0;

	/**
	 * Every rule reports its RecognitionException here before it recovers, so a malformed event
	 * also counts as a parse error and stops the commit.
	 */
	public void reportError(RecognitionException ex) {
		parseError++;
		super.reportError(ex);
	}
	
	

/**
 * k is the lookahead depth handed to LLkParser; tokenNames is set so that error messages can show
 * token names rather than numbers.
 */
protected MscParser(TokenBuffer tokenBuf, int k) {
  super(tokenBuf,k);
  tokenNames = _tokenNames;
}

/**
 * Public constructors fix k at 1, matching the single-token LA(1) tests in every rule.
 */
public MscParser(TokenBuffer tokenBuf) {
  this(tokenBuf,1);
}

protected MscParser(TokenStream lexer, int k) {
  super(lexer,k);
  tokenNames = _tokenNames;
}

public MscParser(TokenStream lexer) {
  this(lexer,1);
}

/**
 * Shares an input state with another parser, again with one token of lookahead.
 */
public MscParser(ParserSharedInputState state) {
  super(state,1);
  tokenNames = _tokenNames;
}

	/**
	 * Top-level rule: reads the header, calls event while the lookahead is any vocabulary token,
	 * expects EOF, prints per-type counts and then either commits or exits. Once EOF matches, each
	 * branch ends in System.exit, so the caller does not get control back after a completed parse.
	 */
	public final void msc_document() throws RecognitionException, TokenStreamException {
		
		try {      // for error handling
			// Must come first because it creates missionSched, which every event rule calls
			// through addEvent.
			sms_begin();
			{
			_loop5:
			do {
				// NO_OF_ERRORS through ID_KEYS is the whole run of token types listed in
				// _tokenNames after NULL_TREE_LOOKAHEAD, so this loop keeps calling event until
				// only EOF is left.
				if ((LA(1)>=NO_OF_ERRORS && LA(1)<=ID_KEYS)) {
					event();
				}
				else {
					break _loop5;
				}
				
			} while (true);
			}
			// Reached only once the lookahead falls outside the event range, which leaves EOF as
			// the expected token.
			match(Token.EOF_TYPE);
			
			
				// The summary prints before the error check, so counts appear even when the run is
				// rejected; event rules raise their counters before addEvent, so these totals
				// include events later skipped as too early or refused by addEvent.
				String s1 = "Processed ";
				String s2 = " events";
				System.out.println(s1 + num_pcp_terminate + " terminate" + s2);
				System.out.println(s1 + num_pcp_gyro + " gyro" + s2);
				System.out.println(s1 + num_fgs_occult + " occult" + s2);
				System.out.println(s1 + num_pcp_saa + " saa" + s2);
				System.out.println(s1 + num_orbit_day+" day transition"+ s2);
				System.out.println(s1 + num_slews+" slew" + s2);
				System.out.println(s1 + num_guide_star_acqs+" GSACQCOM" + s2);
				System.out.println(s1 + num_gsacqs+" GSACQ " + s2);
				System.out.println(s1 + num_astobservs+" astobserv" + s2);
				System.out.println(s1 + num_astobsets+" astobset" + s2);
				System.out.println(s1 + num_ast_hdrs+" ast_hdr" + s2);
				System.out.println(s1 + num_rti_slewcomms+" rti_slewcomm" + s2);
				System.out.println(s1 + num_rti_fhstcomms+" rti_fhstcomm" + s2);
				System.out.println(s1 + num_rto_gen_slot+" rto_gen_slot" + s2);
				System.out.println(s1 + num_rto_set_slot+" rto_set_slot" + s2);
				System.out.println(s1 + num_rto_reuse_slot+" rto_reuse_slot" + s2);
				System.out.println(s1 + num_rto_clear_slot+" rto_clear_slot" + s2);
				System.out.println(s1 + num_tdrs_comcon+" tdrsscomcon" + s2);
				System.out.println(s1 + num_tdrs_comcon_rej+" tdrsscomconRej" + s2);
				System.out.println(s1 + num_tdrs_comcon_trim+" tdrsscomconTrim" + s2);
				
				// If here, then file was encoded ok, check for parse and insert errors,
				if ((parseError != 0) || (addEventError != 0) ) {
					System.out.println ("Database will not be updated due to parse errors");
					System.exit(1);
				} 
			
					
				// commitEvents writes the batch gathered by addEvent; any exception from it gives
				// exit code 2, the same code sms_begin uses when it cannot open the store.
				try {
					missionSched.commitEvents();   // And finally, commit to database
				} catch (Exception e)
				{
					System.out.println("Error updating Database");
					System.exit(2);
				}
				System.exit(0);
			
			match(NO_OF_ERRORS);
			match(MAX_SEVERITY);
		}
		catch (RecognitionException ex) {
			// Sub-rules catch their own recognition errors, so this handles failures of the
			// matches made directly in this rule; counting through reportError keeps the commit
			// check accurate, then recover skips tokens until one in _tokenSet_0.
			reportError(ex);
			recover(ex,_tokenSet_0);
		}
	}
	
	/**
	 * Reads the header: the start banner, the RUN_SMS token naming the run, any tokens before the
	 * first date stamp, then one or more consecutive date stamps. It also opens missionSched, so
	 * it has to finish before any event rule calls addEvent.
	 */
	public final void sms_begin() throws RecognitionException, TokenStreamException {
		
		Token  runSmsToken = null;
		
		try {      // for error handling
			{
			// If the banner does not match, the error is caught below before missionSched is
			// assigned, so later addEvent calls fail into each rule's generic catch and count as
			// add errors.
			match(SMS_START_BANNER);
			runSmsToken = LT(1);
			match(RUN_SMS);
			
							System.out.println("Processing MSC " + runSmsToken.getText());
							try {
								// replanTime and windowStop are read from static fields of MscMain
								// at this point; a connection failure exits with code 2 before any
								// event is read.
								missionSched = new MscData(MscMain.replanTime, MscMain.windowStop);
							}
							catch (UpdateErrorException e) {
								System.out.println("Aborting, can't connect to database " + e);
								System.exit(2);
							}
			{
			_loop29:
			do {
				// Skips header tokens one at a time: matchNot consumes any token other than
				// DATE_STAMP, and the loop stops at the first token outside _tokenSet_1.
				if ((_tokenSet_1.member(LA(1)))) {
					{
					matchNot(DATE_STAMP);
					}
				}
				else {
					break _loop29;
				}
				
			} while (true);
			}
			{
			// _cnt31 requires at least one DATE_STAMP: with none, the else branch throws
			// NoViableAltException, which is counted and recovered below.
			int _cnt31=0;
			_loop31:
			do {
				if ((LA(1)==DATE_STAMP)) {
					Token tmpToken = LT(1);
					match(DATE_STAMP);
					// Each stamp overwrites the previous one, so with stamps A then B the first
					// event is built with B.
					dateBarTime = tmpToken.getText();
				}
				else {
					if ( _cnt31>=1 ) { break _loop31; } else {throw new NoViableAltException(LT(1), getFilename());}
				}
				
			_cnt31++;
			} while (true);
			}
			}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_2);
		}
	}
	
	/**
	 * Parses one event: optional leading date stamps, then either a text block or an optional
	 * LABEL followed by a command load block or by skipped tokens, and finally a closing
	 * DATE_STAMP. The closing stamp becomes dateBarTime for the next event, so the objects built
	 * inside a block use the stamp that precedes it.
	 */
	public final void event() throws RecognitionException, TokenStreamException {
		
		Token  labelToken = null;
		Token  tmpToken = null;
		
		try {      // for error handling
			{
			_loop35:
			do {
				// Extra stamps before the body each replace dateBarTime; the last one is the time
				// the body's event is built with.
				if ((LA(1)==DATE_STAMP)) {
					tmpToken = LT(1);
					match(DATE_STAMP);
					dateBarTime = tmpToken.getText();
				}
				else {
					break _loop35;
				}
				
			} while (true);
			}
			{
			// _tokenSet_3 is tested before the general range, so a token in both goes to
			// text_block; any other vocabulary token takes the second branch.
			if ((_tokenSet_3.member(LA(1)))) {
				text_block();
			}
			else if ((LA(1)>=NO_OF_ERRORS && LA(1)<=ID_KEYS)) {
				{
				// event_label changes only when LABEL is present and is never cleared, so a block
				// without a label reuses the previous one; before the first LABEL it is null, and
				// the rules that add it build the text LABEL null.
				if ((LA(1)==LABEL)) {
					labelToken = LT(1);
					match(LABEL);
					event_label = labelToken.getText();
				}
				else if ((LA(1)>=NO_OF_ERRORS && LA(1)<=ID_KEYS)) {
				}
				else {
					throw new NoViableAltException(LT(1), getFilename());
				}
				
				}
				{
				// Tokens in _tokenSet_4 start a command load block; otherwise the loop below
				// discards tokens with matchNot(DATE_STAMP) until one falls outside _tokenSet_1,
				// and no event is created.
				if ((_tokenSet_4.member(LA(1)))) {
					command_load_block();
				}
				else if ((LA(1)>=NO_OF_ERRORS && LA(1)<=ID_KEYS)) {
					{
					_loop40:
					do {
						if ((_tokenSet_1.member(LA(1)))) {
							{
							matchNot(DATE_STAMP);
							}
						}
						else {
							break _loop40;
						}
						
					} while (true);
					}
				}
				else {
					throw new NoViableAltException(LT(1), getFilename());
				}
				
				}
			}
			else {
				throw new NoViableAltException(LT(1), getFilename());
			}
			
			}
			// The event rule requires this closing date stamp; if it is missing the error is
			// counted and recovery skips to a token in _tokenSet_2.
			tmpToken = LT(1);
			match(DATE_STAMP);
			dateBarTime = tmpToken.getText();
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_2);
		}
	}
	
	/**
	 * Dispatches on one token: the nine header tokens SAS through FUNC are consumed alone and
	 * produce no event, while the other seven cases start a rule that builds one.
	 */
	public final void text_block() throws RecognitionException, TokenStreamException {
		
		
		try {      // for error handling
			switch ( LA(1)) {
			case SAS:
			{
				match(SAS);
				break;
			}
			case LGA:
			{
				match(LGA);
				break;
			}
			case TSSR:
			{
				match(TSSR);
				break;
			}
			case SSSRD:
			{
				match(SSSRD);
				break;
			}
			case SSPGG:
			{
				match(SSPGG);
				break;
			}
			case SM:
			{
				match(SM);
				break;
			}
			case HC:
			{
				match(HC);
				break;
			}
			case AG:
			{
				match(AG);
				break;
			}
			case FUNC:
			{
				match(FUNC);
				break;
			}
			// Delegated cases leave the token unconsumed; each called rule matches its own
			// starting token.
			case GUIDE_STAR_ACQUISITION:
			{
				guide_star_acquisition();
				break;
			}
			case ASTROMETRY_OBSERVAION_SET:
			{
				astobset();
				break;
			}
			case ASTOBSERV2:
			{
				astobserv();
				break;
			}
			case END_TIME:
			{
				rti_slewcomm();
				break;
			}
			case FHST_UPDATE:
			{
				rti_fhstcomm();
				break;
			}
			case COMM_REQUEST:
			{
				tdrss_comcon_rej();
				break;
			}
			case TYPE_TRACE:
			{
				tdrss_comcon_trim();
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			// _tokenSet_5 is the resume set shared by all the rules below event.
			recover(ex,_tokenSet_5);
		}
	}
	
	/**
	 * Picks the event rule from the first token of a command load block; six FGS tokens share
	 * simple_fgs, and BEGINTEXT opens a text section whose next token selects the slot rule. As in
	 * text_block, each called rule consumes its starting token itself.
	 */
	public final void command_load_block() throws RecognitionException, TokenStreamException {
		
		
		try {      // for error handling
			switch ( LA(1)) {
			case SLEW:
			{
				slew_event();
				break;
			}
			case GSACQ:
			{
				gsacq_event();
				break;
			}
			case FGS_TERM:
			case FGS_PCP_GYRO:
			case FGS_PCP_FGS_OCCULT:
			case FGS_PCP_SAA:
			case FGS_ORBIT_DAY_TRANSITION:
			case FGS_ORBIT_NIGHT_TRANSITION:
			{
				simple_fgs();
				break;
			}
			case ASTHDR:
			{
				ast_hdr();
				break;
			}
			case BEGINTEXT:
			{
				rto_event_type1();
				break;
			}
			case SLOTTABLE:
			{
				rto_set_slot();
				break;
			}
			case COMCON:
			{
				tdrss_comcon();
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_5);
		}
	}
	
	/**
	 * Builds a GsacqComm from a fixed token sequence, turning each captured token into a key
	 * followed by the token text, such as ENDTIME plus the end-time token; DURATION and
	 * COORDINATES are matched but store nothing. A failed keyword add is only printed, so it
	 * neither stops the rule nor blocks the commit.
	 */
	public final void guide_star_acquisition() throws RecognitionException, TokenStreamException {
		
		Token  endTimeToken = null;
		Token  pairToken = null;
		Token  primaryToken = null;
		Token  secondaryToken = null;
		Token  dominantToken = null;
		Token  raToken = null;
		Token  decToken = null;
		Token  magnitudeToken = null;
		Token  idToken = null;
		Token  encoderAToken = null;
		Token  encoderBToken = null;
		
		try {      // for error handling
			// Created before any token is matched, so it takes the dateBarTime from the stamp
			// preceding this block.
			GsacqComm  gsacqcomm = new GsacqComm(dateBarTime);
			
			match(GUIDE_STAR_ACQUISITION);
			endTimeToken = LT(1);
			match(END_ACQUISITION_TIME);
			
					String tmpStr = "ENDTIME " + endTimeToken.getText();
					try {
					gsacqcomm.add(new KeyValString(tmpStr));
					}catch (Exception e) {
						System.out.println ("Error adding gsacqcomm keyword" +  tmpStr);
					}	
			match(DURATION);
			pairToken = LT(1);
			match(PAIR);
			
					tmpStr = "PAIR " + pairToken.getText();
					try {
					gsacqcomm.add(new KeyValString(tmpStr));
					}catch (Exception e) {
						System.out.println ("Error adding gsacqcomm keyword" +  tmpStr);
					}
			primaryToken = LT(1);
			match(PRIMARY_FGS);
			
					tmpStr = "PRIMARY " + primaryToken.getText();
					try {
					gsacqcomm.add(new KeyValString(tmpStr));
					}catch (Exception e) {
						System.out.println ("Error adding gsacqcomm keyword" +  tmpStr);
					}
			secondaryToken = LT(1);
			match(SECONDARY_FGS);
			
					tmpStr = "SECONDARY " + secondaryToken.getText();
					try {
					gsacqcomm.add(new KeyValString(tmpStr));
					}catch (Exception e) {
						System.out.println ("Error adding gsacqcomm keyword" +  tmpStr);
					}
			dominantToken = LT(1);
			match(DOMINANT_FGS);
			
					tmpStr = "DOMINANT " + dominantToken.getText();
					try {
					gsacqcomm.add(new KeyValString(tmpStr));
					}catch (Exception e) {
						System.out.println ("Error adding gsacqcomm keyword" +  tmpStr);
					}
			match(COORDINATES);
			raToken = LT(1);
			match(RA);
			
					tmpStr = "RIGHT " + raToken.getText();
					try {
					gsacqcomm.add(new KeyValString(tmpStr));
					}catch (Exception e) {
						System.out.println ("Error adding gsacqcomm keyword" +  tmpStr);
					}
			decToken = LT(1);
			match(DEC);
			
					tmpStr = "DECLINATION " + decToken.getText();
					try {
					gsacqcomm.add(new KeyValString(tmpStr));
					}catch (Exception e) {
						System.out.println ("Error adding gsacqcomm keyword" +  tmpStr);
					}
			magnitudeToken = LT(1);
			match(MAGNITUDE);
							
					tmpStr = "MAGNITUDE " + magnitudeToken.getText();
					try {
					gsacqcomm.add(new KeyValString(tmpStr));
					}catch (Exception e) {
						System.out.println ("Error adding gsacqcomm keyword");
					}
			idToken = LT(1);
			match(ID);
			
					tmpStr = "ID " + idToken.getText();
					try {
					gsacqcomm.add(new KeyValString(tmpStr));
					}catch (Exception e) {
						System.out.println ("Error adding gsacqcomm keyword" +  tmpStr);
					}
			// ENCODER appears twice; only the order decides that the first is stored as ENCODERA
			// and the second as ENCODERB.
			encoderAToken = LT(1);
			match(ENCODER);
			
					tmpStr = "ENCODERA " + encoderAToken.getText();
					try {
					gsacqcomm.add(new KeyValString(tmpStr));
					}catch (Exception e) {
						System.out.println ("Error adding gsacqcomm keyword" +  tmpStr);
					}
			encoderBToken = LT(1);
			match(ENCODER);
			
					tmpStr = "ENCODERB " + encoderBToken.getText();
					try {
					gsacqcomm.add(new KeyValString(tmpStr));
					}catch (Exception e) {
						System.out.println ("Error adding gsacqcomm keyword" +  tmpStr);
					}
					
					// on successful capture of all data
					
					System.out.println("Captured gsacqcomm event");
					// print and the counter run before addEvent, so an event refused below is
					// still printed and counted in the summary.
					try { 
						gsacqcomm.print();
						num_guide_star_acqs++;
						missionSched.addEvent(gsacqcomm);
					}
					catch (EventTooSoonException e)  // If event happens before replan time
					   {
						// Dropping the event leaves both error counters unchanged, so events
						// before the replan time do not block the commit.
						System.out.println("Skipping event, it happened b4 replan_time");
						gsacqcomm.print();
					}
					catch (Exception  e1){
						// Any other failure from addEvent raises addEventError, which makes
						// msc_document exit with code 1 instead of committing.
						addEventError++;
						System.out.println ("Error adding gsacqcomm event " + e1);
					}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			// A mismatch part way through the block abandons the half-built GsacqComm, which is
			// never passed to addEvent.
			recover(ex,_tokenSet_5);
		}
	}
	
	/**
	 * Builds an AstObserve from sixteen tokens in fixed order, the first being the ASTOBSERV2
	 * token itself, whose text is stored as OBSID. Keyword-add failures print ERROR only and are
	 * not counted.
	 */
	public final void astobserv() throws RecognitionException, TokenStreamException {
		
		Token  obsIdToken = null;
		Token  targetToken = null;
		Token  raToken = null;
		Token  decToken = null;
		Token  distanceToken = null;
		Token  magnitudeToken = null;
		Token  startToken = null;
		Token  velocity1Token = null;
		Token  velocity2Token = null;
		Token  horizontalToken = null;
		Token  annualToken = null;
		Token  modeToken = null;
		Token  encoderAToken = null;
		Token  encoderBToken = null;
		Token  averageToken = null;
		Token  positionToken = null;
		
		try {      // for error handling
			AstObserve  ao = new AstObserve(dateBarTime);
			
					String tmp_s;
			obsIdToken = LT(1);
			match(ASTOBSERV2);
			
					tmp_s = "OBSID " + obsIdToken.getText();
					try {
					ao.add(new KeyValString(tmp_s));
					}
					catch (Exception e) {
						System.out.println("ERROR");
					}
			targetToken = LT(1);
			match(TARGID);
			
					tmp_s = "TARGET" + targetToken.getText();
					try {
					ao.add(new KeyValString(tmp_s));
					}
					catch (Exception e) {
						System.out.println("ERROR");
					}
			raToken = LT(1);
			match(TARGRA);
			
					tmp_s = "RA" + raToken.getText();
					try {
					ao.add(new KeyValString(tmp_s));
					}
					catch (Exception e) {
						System.out.println("ERROR");
					}
			decToken = LT(1);
			match(TARGDEC);
			
					tmp_s = "DEC" + decToken.getText();
					try {
					ao.add(new KeyValString(tmp_s));
					}
					catch (Exception e) {
						System.out.println("ERROR");
					}
			distanceToken = LT(1);
			match(TARGDIS);
			
					tmp_s = "DISTANCE" + distanceToken.getText();
					try {
					ao.add(new KeyValString(tmp_s));
					}
					catch (Exception e) {
						System.out.println("ERROR");
					}
			magnitudeToken = LT(1);
			match(TARGMAG);
			
					tmp_s = "MAGNITUDE" + magnitudeToken.getText();
					try {
					ao.add(new KeyValString(tmp_s));
					}
					catch (Exception e) {
						System.out.println("ERROR");
					}
			startToken = LT(1);
			match(ASTOBSERV7);
			
					tmp_s = "START" + startToken.getText();
					try {
					ao.add(new KeyValString(tmp_s));
					}
					catch (Exception e) {
						System.out.println("ERROR");
					}
			velocity1Token = LT(1);
			match(ASTOBSERV8);
			
					tmp_s = "VELOCITY1" + velocity1Token.getText();
					try {
					ao.add(new KeyValString(tmp_s));
					}
					catch (Exception e) {
						System.out.println("ERROR");
					}
			velocity2Token = LT(1);
			match(ASTOBSERV9);
			
					tmp_s = "VELOCITY2" + velocity2Token.getText();
					try {
					ao.add(new KeyValString(tmp_s));
					}
					catch (Exception e) {
						System.out.println("ERROR");
					}
			horizontalToken = LT(1);
			match(ASTOBSERV10);
			
					tmp_s = "HORIZONTAL" + horizontalToken.getText();
					try {
					ao.add(new KeyValString(tmp_s));
					}
					catch (Exception e) {
						System.out.println("ERROR");
					}
			annualToken = LT(1);
			match(ASTOBSERV11);
			
					tmp_s = "ANNUAL" + annualToken.getText();
					try {
					ao.add(new KeyValString(tmp_s));
					}
					catch (Exception e) {
						System.out.println("ERROR");
					}
			modeToken = LT(1);
			// ASTCOMMON2 occurs three times in this rule; position alone maps them to MODE,
			// AVERAGE and POSITION, so reordering the matches changes the stored keys.
			match(ASTCOMMON2);
			
					tmp_s = "MODE" + modeToken.getText();
					try {
					ao.add(new KeyValString(tmp_s));
					}
					catch (Exception e) {
						System.out.println("ERROR");
					}
			encoderAToken = LT(1);
			// ASTOBSERV12 occurs twice; the first is stored as ENCODERA, the second as ENCODERB.
			match(ASTOBSERV12);
			
					tmp_s = "ENCODERA" + encoderAToken.getText();
					try {
					ao.add(new KeyValString(tmp_s));
					}
					catch (Exception e) {
						System.out.println("ERROR");
					}
			encoderBToken = LT(1);
			match(ASTOBSERV12);
			
					tmp_s = "ENCODERB" + encoderBToken.getText();
					try {
					ao.add(new KeyValString(tmp_s));
					}
					catch (Exception e) {
						System.out.println("ERROR");
					}
			averageToken = LT(1);
			match(ASTCOMMON2);
			
					tmp_s = "AVERAGE" + averageToken.getText();
					try {
					ao.add(new KeyValString(tmp_s));
					}
					catch (Exception e) {
						System.out.println("ERROR");
					}
			positionToken = LT(1);
			match(ASTCOMMON2);
			
					tmp_s = "POSITION" + positionToken.getText();
					try {
					ao.add(new KeyValString(tmp_s));
					}
					catch (Exception e) {
						System.out.println("ERROR");
					}
					// on successful capture of all data
					
					System.out.println("Captured astobserve event");
					try { 
						ao.print();
						num_astobservs++;
						missionSched.addEvent(ao);
					}
					catch (EventTooSoonException e)  // If event happens before replan time
					   {
						System.out.println("Skipping event, it happened b4 replan_time");
						ao.print();
					}
					catch (Exception  e1){
						addEventError++;
						System.out.println ("Error adding astObserve event " + e1);
					}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_5);
		}
	}
	
	/**
	 * Builds an AstObset from eleven tokens after ASTROMETRY_OBSERVAION_SET; unlike
	 * guide_star_acquisition and astobserv, a failed keyword add raises parseError, so a bad value
	 * here blocks the commit while parsing carries on.
	 */
	public final void astobset() throws RecognitionException, TokenStreamException {
		
		Token  startTimeToken = null;
		Token  startCountsToken = null;
		Token  endTimeToken = null;
		Token  endCountsToken = null;
		Token  programIdToken = null;
		Token  setIdToken = null;
		Token  targetsToken = null;
		Token  fgsIdToken = null;
		Token  raToken = null;
		Token  decToken = null;
		Token  rollToken = null;
		
		try {      // for error handling
			AstObset  aobset = new AstObset(dateBarTime);
			
					String tmp_s = "";
			match(ASTROMETRY_OBSERVAION_SET);
			startTimeToken = LT(1);
			match(SET_START_TIME);
			
					tmp_s = "STARTTIME " + startTimeToken.getText();
					try {
					aobset.add(new KeyValString(tmp_s));
					}catch (Exception e) {
						parseError++;
					}
			startCountsToken = LT(1);
			// SET_START_TIME repeats: the first is stored as STARTTIME, this second one as
			// STARTTIMECOUNTS; the two SET_END_TIME tokens follow the same time-then-counts order.
			match(SET_START_TIME);
			
					tmp_s = "STARTTIMECOUNTS " + startCountsToken.getText();
					try {
					aobset.add(new KeyValString(tmp_s));
					}catch (Exception e) {
						parseError++;
					}
			endTimeToken = LT(1);
			match(SET_END_TIME);
			
					tmp_s = "ENDTIME " + endTimeToken.getText();
					try {
					aobset.add(new KeyValString(tmp_s));
					}catch (Exception e) {
						parseError++;
					}
			endCountsToken = LT(1);
			match(SET_END_TIME);
			
					tmp_s = "ENDTIMECOUNTS " + endCountsToken.getText();
					try {
					aobset.add(new KeyValString(tmp_s));
					}catch (Exception e) {
						parseError++;
					}
			programIdToken = LT(1);
			match(PROGRAM_ID);
			
					tmp_s = "PROGRAMID " + programIdToken.getText();
					try {
					aobset.add(new KeyValString(tmp_s));
					}catch (Exception e) {
						parseError++;
					}
			setIdToken = LT(1);
			match(OBSET_ID);
			
					tmp_s = "SETID " + setIdToken.getText();
					try {
					aobset.add(new KeyValString(tmp_s));
					}catch (Exception e) {
						parseError++;
					}
			targetsToken = LT(1);
			match(NUMBER_TARGETS);
			
					tmp_s = "TARGETS " + targetsToken.getText();
					try {
					aobset.add(new KeyValString(tmp_s));
					}catch (Exception e) {
						parseError++;
					}
			fgsIdToken = LT(1);
			match(ASTCOMMON2);
			
					tmp_s = "FgsId " + fgsIdToken.getText();
					try {
					aobset.add(new KeyValString(tmp_s));
					}catch (Exception e) {
						parseError++;
					}
			raToken = LT(1);
			// ASTOBS8 occurs three times and maps by position to RIGHT, DECLINATION and ROLL.
			match(ASTOBS8);
			
					tmp_s = "RIGHT " + raToken.getText();
					try {
					aobset.add(new KeyValString(tmp_s));
					}catch (Exception e) {
						parseError++;
					}
			decToken = LT(1);
			match(ASTOBS8);
			
					tmp_s = "DECLINATION " + decToken.getText();
					try {
					aobset.add(new KeyValString(tmp_s));
					}catch (Exception e) {
						parseError++;
					}
			rollToken = LT(1);
			match(ASTOBS8);
			
					tmp_s = "ROLL " + rollToken.getText();
					try {
					aobset.add(new KeyValString(tmp_s));
					}catch (Exception e) {
						parseError++;
					}
			
					// on successful capture of all data
					
					System.out.println("Captured astobset event");
					try { 
						aobset.print();
						num_astobsets++;
						missionSched.addEvent(aobset);
					}
					catch (EventTooSoonException e)  // If event happens before replan time
					   {
						System.out.println("Skipping event, it happened b4 replan_time");
						aobset.print();
					}
					catch (Exception  e1){
						addEventError++;
						System.out.println ("Error adding astobset event " + e1);
					}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_5);
		}
	}
	
	/**
	 * Builds an RtiSlewcomm; the END_TIME token text_block dispatched on is the first stored
	 * field, HEADINGS is matched and discarded, and eight values are stored in all. Add failures
	 * are printed only.
	 */
	public final void rti_slewcomm() throws RecognitionException, TokenStreamException {
		
		Token  endTimeToken = null;
		Token  durationToken = null;
		Token  slewTypeToken = null;
		Token  raToken = null;
		Token  decToken = null;
		Token  rollToken = null;
		Token  initialToken = null;
		Token  finalToken = null;
		
		try {      // for error handling
			RtiSlewcomm  rtislewcomm = new RtiSlewcomm(dateBarTime);
			
			String tmpStr;
			endTimeToken = LT(1);
			match(END_TIME);
			
					tmpStr = "ENDTIME " + endTimeToken.getText();
					try {
					rtislewcomm.add(new KeyValString(tmpStr));
					}catch (Exception e) {
						System.out.println ("Error adding RtiSlewcomm keyword" +  tmpStr);
					}
			durationToken = LT(1);
			match(SLEW_DURATION);
			
					tmpStr = "DURATION " + durationToken.getText();
					try {
					rtislewcomm.add(new KeyValString(tmpStr));
					}catch (Exception e) {
						System.out.println ("Error adding RtiSlewcomm keyword" +  tmpStr);
					}
			slewTypeToken = LT(1);
			match(SLEW_TYPE);
			
					tmpStr = "SLEW " + slewTypeToken.getText();
					try {
					rtislewcomm.add(new KeyValString(tmpStr));
					}catch (Exception e) {
						System.out.println ("Error adding RtiSlewcomm keyword" +  tmpStr);
					}
			match(HEADINGS);
			raToken = LT(1);
			match(RA);
			
					tmpStr = "RA " + raToken.getText();
					try {
					rtislewcomm.add(new KeyValString(tmpStr));
					}catch (Exception e) { 
						System.out.println ("Error adding RtiSlewcomm keyword" +  tmpStr);
					}
			decToken = LT(1);
			match(DEC);
			
					tmpStr = "DEC " + decToken.getText();
					try {
					rtislewcomm.add(new KeyValString(tmpStr));
					}catch (Exception e) {
						System.out.println ("Error adding RtiSlewcomm keyword" +  tmpStr);
					}
			rollToken = LT(1);
			match(ROLL);
			
					tmpStr = "ROLL " + rollToken.getText();
					try {
					rtislewcomm.add(new KeyValString(tmpStr));
					}catch (Exception e) {
						System.out.println ("Error adding RtiSlewcomm keyword" +  tmpStr);
					}
			initialToken = LT(1);
			match(INIT_SUN_ANGLE);
			
					tmpStr = "INITIAL " + initialToken.getText();
					try {
					rtislewcomm.add(new KeyValString(tmpStr));
					}catch (Exception e) {
						System.out.println ("Error adding RtiSlewcomm keyword" +  tmpStr);
					}
			finalToken = LT(1);
			match(FINAL_SUN_ANGLE);
			
					tmpStr = "FINAL " + finalToken.getText();
					try {
					rtislewcomm.add(new KeyValString(tmpStr));
					}catch (Exception e) {
						System.out.println ("Error adding RtiSlewcomm keyword" +  tmpStr);
					}
					// on successful capture of all data
					
					System.out.println("Captured RtiSlewcomm event");
					try { 
						rtislewcomm.print();
						num_rti_slewcomms++;
						missionSched.addEvent(rtislewcomm);
					}
					catch (EventTooSoonException e)  // If event happens before replan time
					   {
						System.out.println("Skipping event, it happened b4 replan_time");
						rtislewcomm.print();
					}
					catch (Exception  e1){
						addEventError++;
						System.out.println ("Error adding RtiSlewcomm event " + e1);
					}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_5);
		}
	}
	
	/**
	 * Only the TYPE_UPDATE text is stored; FHST_UPDATE and the thirteen tokens after TYPE_UPDATE
	 * are matched for structure and their text dropped, so the event carries a single keyword.
	 */
	public final void rti_fhstcomm() throws RecognitionException, TokenStreamException {
		
		Token  typeToken = null;
		
		try {      // for error handling
			RtiFhstcomm  fhstcomm = new RtiFhstcomm(dateBarTime);
			
			String tmpStr;
			match(FHST_UPDATE);
			typeToken = LT(1);
			match(TYPE_UPDATE);
			
					tmpStr = "TYPE " + typeToken.getText();
					try {
					fhstcomm.add(new KeyValString(tmpStr));
					}catch (Exception e) {
						System.out.println ("Error adding RtiFhstcomm keyword" +  tmpStr);
					}
			// A missing or out-of-order token anywhere in this run sends the rule to recovery, so
			// no RtiFhstcomm is added.
			match(MODE);
			match(FHST_ID);
			match(THRESHOLD);
			match(REF_STAR);
			match(RA);
			match(DEC);
			match(HORIZONTAL_COORD);
			match(DEGREE);
			match(COUNT);
			match(VERTICAL_COORD);
			match(DEGREE);
			match(COUNT);
			match(VISUAL_MAG);
			
					System.out.println("Captured RtiFhstcomm event");
					try { 
						fhstcomm.print();
						num_rti_fhstcomms++;
						missionSched.addEvent(fhstcomm);
					}
					catch (EventTooSoonException e)  // If event happens before replan time
					   {
						System.out.println("Skipping event, it happened b4 replan_time");
						fhstcomm.print();
					}
					catch (Exception  e1){
						addEventError++;
						System.out.println ("Error adding rtifhstcomm event " + e1);
					}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_5);
		}
	}
	
	/**
	 * Matches one COMM_REQUEST token and records an event built only from the current dateBarTime;
	 * no keyword is added here.
	 */
	public final void tdrss_comcon_rej() throws RecognitionException, TokenStreamException {
		
		
		try {      // for error handling
			TdrssComconRej  tdrsscomconrej = new TdrssComconRej(dateBarTime);
			
			match(COMM_REQUEST);
			
					System.out.println("Captured tdrss_comcon_rej event");
					try { 
						tdrsscomconrej.print();
						num_tdrs_comcon_rej++;
						missionSched.addEvent(tdrsscomconrej);
					}
					catch (EventTooSoonException e)  // If event happens before replan time
					   {
						System.out.println("Skipping event, it happened b4 replan_time");
						tdrsscomconrej.print();
					}
					catch (Exception  e1){
						addEventError++;
						System.out.println ("Error adding tdrssComconRej event " + e1);
					}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_5);
		}
	}
	
	/**
	 * Like tdrss_comcon_rej, but triggered by TYPE_TRACE and counted in num_tdrs_comcon_trim.
	 */
	public final void tdrss_comcon_trim() throws RecognitionException, TokenStreamException {
		
		
		try {      // for error handling
			TdrssComconTrim  tdrsscomcontrim = new TdrssComconTrim(dateBarTime);
			
			match(TYPE_TRACE);
			
					System.out.println("Captured tdrss_comcon_trim event");
					try { 
						tdrsscomcontrim.print();
						num_tdrs_comcon_trim++;
						missionSched.addEvent(tdrsscomcontrim);
					}
					catch (EventTooSoonException e)  // If event happens before replan time
					   {
						System.out.println("Skipping event, it happened b4 replan_time");
						tdrsscomcontrim.print();
					}
					catch (Exception  e1){
						addEventError++;
						System.out.println ("Error adding tdrssComconTrim event " + e1);
					}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_5);
		}
	}
	
	/**
	 * Builds a Slew from one or more KEY_PAIR tokens after SLEW; each pair's full text goes to
	 * KeyValString, and a pair it rejects raises parseError, blocking the commit while parsing
	 * goes on.
	 */
	public final void slew_event() throws RecognitionException, TokenStreamException {
		
		Token  tmpToken = null;
		
		try {      // for error handling
			Slew  slew = new Slew(dateBarTime);
			
			System.out.println("Started slew event");
			match(SLEW);
			{
			// _cnt44 requires at least one pair: SLEW followed directly by another token throws
			// NoViableAltException, which is counted and recovered below, and no Slew is added.
			int _cnt44=0;
			_loop44:
			do {
				if ((LA(1)==KEY_PAIR)) {
					tmpToken = LT(1);
					match(KEY_PAIR);
					try{
						slew.add(new KeyValString(tmpToken.getText()));
					}
					catch (BadKeyValStringException e){
							parseError++;
							System.out.println ("Warning: Could not add: " + tmpToken.getText());
							}
				}
				else {
					if ( _cnt44>=1 ) { break _loop44; } else {throw new NoViableAltException(LT(1), getFilename());}
				}
				
			_cnt44++;
			} while (true);
			}
			
					System.out.println("Captured slew event");
					try {
						// num_slews is raised ahead of print and addEvent, so it counts slews that
						// addEvent then refuses or skips.
						num_slews++;
						slew.print();
						missionSched.addEvent(slew);
						}
					catch (EventTooSoonException e)  // If event happens before replan time
					   {
						System.out.println("Skipping event, it happened b4 replan_time");
						slew.print();
					}
					catch (Exception  e1){
						addEventError++;
						System.out.println ("Error adding slew event" + e1);
					}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_5);
		}
	}
	
	/**
	 * Turns one of six FGS tokens into a Simple event holding a fixed EVENTCLASS and EVENTNAME
	 * pair, then consumes any KEY_PAIR tokens that follow. The per-kind counter is raised only
	 * after both pairs are added; a rejected pair counts as a parse error instead.
	 */
	public final void simple_fgs() throws RecognitionException, TokenStreamException {
		
		
		try {      // for error handling
			// Created before the switch, so a token outside the six cases throws and the empty
			// Simple is discarded without reaching addEvent.
			Simple  simple = new Simple(dateBarTime);
			
			switch ( LA(1)) {
			case FGS_PCP_GYRO:
			{
				match(FGS_PCP_GYRO);
				
						try {
							simple.add(new KeyValString("EVENTCLASS PCP"));
							simple.add(new KeyValString("EVENTNAME GYRO"));
								num_pcp_gyro++;
						}
						catch (BadKeyValStringException e){
							parseError++;
							}
			
				break;
			}
			case FGS_TERM:
			{
				match(FGS_TERM);
				
						try {
							simple.add(new KeyValString("EVENTCLASS PCP"));
							simple.add(new KeyValString("EVENTNAME TERMINATE"));
							num_pcp_terminate++;
						}
						catch (BadKeyValStringException e){
							parseError++;
							}
					    
				break;
			}
			case FGS_PCP_FGS_OCCULT:
			{
				match(FGS_PCP_FGS_OCCULT);
				
						try {
							simple.add(new KeyValString("EVENTCLASS PCP"));
							simple.add(new KeyValString("EVENTNAME FGS_OCCULT")) ;
								num_fgs_occult++;
						}
						catch (BadKeyValStringException e){
							parseError++;
							}
			
				break;
			}
			case FGS_PCP_SAA:
			{
				match(FGS_PCP_SAA);
			
						try {
							simple.add(new KeyValString("EVENTCLASS PCP"));
							simple.add(new KeyValString("EVENTNAME SAA")) ;
							num_pcp_saa++;
						}
						catch (BadKeyValStringException e){
							parseError++;
							}
			
				break;
			}
			case FGS_ORBIT_DAY_TRANSITION:
			{
				match(FGS_ORBIT_DAY_TRANSITION);
				
						try {
							simple.add(new KeyValString("EVENTCLASS ORBIT"));
							simple.add(new KeyValString("EVENTNAME ENTR_DAY")) ;
								num_orbit_day++;
						}
						catch (BadKeyValStringException e){
							parseError++;
							}
			
				break;
			}
			case FGS_ORBIT_NIGHT_TRANSITION:
			{
				match(FGS_ORBIT_NIGHT_TRANSITION);
				 
						try {
							simple.add(new KeyValString("EVENTCLASS ORBIT"));
							simple.add(new KeyValString("EVENTNAME ENTR_NIGHT")) ;
								// A night transition raises num_orbit_day just as a day transition
								// does.
								num_orbit_day++;
						}
						catch (BadKeyValStringException e){
							parseError++;
							}
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			{
			// Zero or more trailing KEY_PAIR tokens are consumed without being stored, so their
			// values do not reach the event.
			_loop37:
			do {
				if ((LA(1)==KEY_PAIR)) {
					match(KEY_PAIR);
				}
				else {
					break _loop37;
				}
				
			} while (true);
			}
			
					System.out.println("Captured simple event");
					// No counter is raised at this step; the per-kind counters set in the switch
					// record these events.
					try { 
						simple.print();
						missionSched.addEvent(simple);
					}
					catch (EventTooSoonException e)  // If event happens before replan time
					   {
						System.out.println("Skipping event, it happened b4 replan_time");
						simple.print();
					}
					catch (Exception  e1){
						addEventError++;
						System.out.println ("Error adding simple event " + e1);
					}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_5);
		}
	}
	
	/**
	 * Same shape as slew_event: GSACQ followed by one or more KEY_PAIR tokens, each stored whole;
	 * here num_gsacqs is raised after print rather than before it.
	 */
	public final void gsacq_event() throws RecognitionException, TokenStreamException {
		
		Token  tmpToken = null;
		
		try {      // for error handling
			Gsacq  gsacq = new Gsacq(dateBarTime);
			
			System.out.println("Started gsacq event");
			match(GSACQ);
			{
			int _cnt47=0;
			_loop47:
			do {
				if ((LA(1)==KEY_PAIR)) {
					tmpToken = LT(1);
					match(KEY_PAIR);
					try{
						gsacq.add(new KeyValString(tmpToken.getText()));
					}
					catch (BadKeyValStringException e){
							parseError++;
							System.out.println ("Warning: Could not add: " + tmpToken.getText());
							}
				}
				else {
					if ( _cnt47>=1 ) { break _loop47; } else {throw new NoViableAltException(LT(1), getFilename());}
				}
				
			_cnt47++;
			} while (true);
			}
			
					System.out.println("Captured gsacq event");
					try {
						gsacq.print();
						num_gsacqs++;
						missionSched.addEvent(gsacq);
					}
					catch (EventTooSoonException e)  // If event happens before replan time
					   {
						System.out.println("Skipping event, it happened b4 replan_time");
						gsacq.print();
					}
					catch (Exception  e1){
						addEventError++;
						System.out.println ("Error adding gsacq event " + e1);
					}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_5);
		}
	}
	
	/**
	 * Collects one or more KEY_PAIR tokens after ASTHDR into an AstrHdr; an AstrHdr with no pairs
	 * cannot be built, since the loop throws on the first non-pair token.
	 */
	public final void ast_hdr() throws RecognitionException, TokenStreamException {
		
		Token  tmpToken = null;
		
		try {      // for error handling
			AstrHdr  ast_hdr = new AstrHdr(dateBarTime);
			
			match(ASTHDR);
			{
			int _cnt51=0;
			_loop51:
			do {
				if ((LA(1)==KEY_PAIR)) {
					tmpToken = LT(1);
					match(KEY_PAIR);
					try {
					ast_hdr.add(new KeyValString(tmpToken.getText()));
				    }
					catch (Exception e) {
					   parseError++;
				    }
				}
				else {
					if ( _cnt51>=1 ) { break _loop51; } else {throw new NoViableAltException(LT(1), getFilename());}
				}
				
			_cnt51++;
			} while (true);
			}
			
					System.out.println("Captured astrhdr event");
					try { 
						ast_hdr.print();
						num_ast_hdrs++;
						missionSched.addEvent(ast_hdr);
					}
					catch (EventTooSoonException e)  // If event happens before replan time
					   {
						System.out.println("Skipping event, it happened b4 replan_time");
						ast_hdr.print();
					}
					catch (Exception  e1){
						addEventError++;
						System.out.println ("Error adding astrhdr event " + e1);
					}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_5);
		}
	}
	
	/**
	 * Consumes BEGINTEXT and picks the slot rule from the next token; RTI_TXT2, V2V3_REUSE and
	 * V2V3_CLEAR each lead to an event rule, while an immediate ENDTEXT means an empty text
	 * section that creates nothing.
	 */
	public final void rto_event_type1() throws RecognitionException, TokenStreamException {
		
		
		try {      // for error handling
			match(BEGINTEXT);
			{
			switch ( LA(1)) {
			case RTI_TXT2:
			{
				rto_gen_slot();
				break;
			}
			case ENDTEXT:
			{
				ignore_this_textblock();
				break;
			}
			case V2V3_REUSE:
			{
				rto_reuse_slot();
				break;
			}
			case V2V3_CLEAR:
			{
				rto_clear_slot();
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_5);
		}
	}
	
	/**
	 * Builds an RtoSetSlot that starts with the current event_label, then adds each KEY_PAIR after
	 * SLOTTABLE, requiring at least one. Pair failures raise parseError, while a label failure is
	 * only printed.
	 */
	public final void rto_set_slot() throws RecognitionException, TokenStreamException {
		
		Token  pairToken = null;
		
		try {      // for error handling
			RtoSetSlot  rtoSetSlot = new RtoSetSlot(dateBarTime);
			
					try {
					rtoSetSlot.add(new KeyValString("LABEL " + event_label));
					}catch (Exception e) {
					   System.out.println ("Error adding RtoSetSlot keyword " + event_label + e);
					}
			match(SLOTTABLE);
			{
			int _cnt55=0;
			_loop55:
			do {
				if ((LA(1)==KEY_PAIR)) {
					pairToken = LT(1);
					match(KEY_PAIR);
					try{
						rtoSetSlot.add(new KeyValString(pairToken.getText()));
					}
					catch (Exception e){
							parseError++;
							System.out.println ("Warning: Could not add: " + e);
							}
				}
				else {
					if ( _cnt55>=1 ) { break _loop55; } else {throw new NoViableAltException(LT(1), getFilename());}
				}
				
			_cnt55++;
			} while (true);
			}
			
					System.out.println("Captured RtoSetSlot event");
					try {
						rtoSetSlot.print();
						num_rto_set_slot++;
						missionSched.addEvent(rtoSetSlot);
						}
					catch (EventTooSoonException e)  // If event happens before replan time
					   {
						System.out.println("Skipping event, it happened b4 replan_time");
						rtoSetSlot.print();
					}
					catch (Exception  e1){
						addEventError++;
						System.out.println ("Error adding slew event" + e1);
					}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_5);
		}
	}
	
	/**
	 * Builds a TdrssComcon seeded with the current event_label and with dateBarTime as STARTTIME,
	 * then adds one or more KEY_PAIR strings after COMCON. Add failures here are printed only, so
	 * none of them blocks the commit.
	 */
	public final void tdrss_comcon() throws RecognitionException, TokenStreamException {
		
		Token  pairToken = null;
		
		try {      // for error handling
			TdrssComcon  tdrssComcon= new TdrssComcon(dateBarTime);
			
					// Both seeds share one try block: if the LABEL add throws, the STARTTIME add
					// is skipped.
					try {
					tdrssComcon.add(new KeyValString("LABEL " + event_label));
				    tdrssComcon.add(new KeyValString("STARTTIME " + dateBarTime));
					}catch (Exception e) {
						System.out.println("ERROR adding LABEL");
					}
			match(COMCON);
			{
			int _cnt58=0;
			_loop58:
			do {
				if ((LA(1)==KEY_PAIR)) {
					pairToken = LT(1);
					match(KEY_PAIR);
					try {
						tdrssComcon.add(new KeyValString(pairToken.getText()));
					}catch (Exception e) {
						System.out.println("ERROR");
					}
				}
				else {
					if ( _cnt58>=1 ) { break _loop58; } else {throw new NoViableAltException(LT(1), getFilename());}
				}
				
			_cnt58++;
			} while (true);
			}
			
					System.out.println("Captured tdrss_comcon event");
					try { 
						tdrssComcon.print();
						num_tdrs_comcon++;
						missionSched.addEvent(tdrssComcon);
					}
					catch (EventTooSoonException e)  // If event happens before replan time
					   {
						System.out.println("Skipping event, it happened b4 replan_time");
						tdrssComcon.print();
					}
					catch (Exception  e1){
						addEventError++;
						System.out.println ("Error adding tdrsscomcon event " + e1);
					}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_5);
		}
	}
	
	/**
	 * Handles the RTI_TXT2 branch of a text section: stores LABEL, then SLOT, UPLINKED, GREATER
	 * and OFFSET from four tokens in fixed order, and requires END_BLOCK and ENDTEXT to close it.
	 * Add failures are printed only.
	 */
	public final void rto_gen_slot() throws RecognitionException, TokenStreamException {
		
		Token  slotToken = null;
		Token  uplinkedToken = null;
		Token  greaterToken = null;
		Token  offsetToken = null;
		
		try {      // for error handling
			RtoGenSlot  rtoGenSlot = new RtoGenSlot(dateBarTime);
			
					String tmpStr;
					try {
						rtoGenSlot.add(new KeyValString("LABEL " + event_label));
					     }
					catch (Exception f) {
					   System.out.println ("Error adding RtoGenSlot LABEL keyword" + f);
					}
			match(RTI_TXT2);
			slotToken = LT(1);
			match(LOAD_SLOT);
			
					tmpStr = "SLOT " + slotToken.getText();
					try {
					rtoGenSlot.add(new KeyValString(tmpStr));
					}
					catch (Exception f) {
					   System.out.println ("Error adding RtoGenSlot Slot keyword" +  tmpStr);
					}
			uplinkedToken = LT(1);
			match(TABLE_UPLINKED);
			
					tmpStr = "UPLINKED " + uplinkedToken.getText();
					try {
					rtoGenSlot.add(new KeyValString(tmpStr));
					}catch (Exception f) {
						System.out.println ("Error adding RtoGenSlot keyword" +  tmpStr);
					}
			greaterToken = LT(1);
			match(ARCSECS);
			
					tmpStr = "GREATER " + greaterToken.getText();
					try {
					rtoGenSlot.add(new KeyValString(tmpStr));
					}catch (Exception f) {
						System.out.println ("Error adding RtoGenSlot keyword" +  tmpStr);
					}
			offsetToken = LT(1);
			match(OFFSET_ID);
			
					tmpStr = "OFFSET " + offsetToken.getText();
					try {
					rtoGenSlot.add(new KeyValString(tmpStr));
					}catch (Exception f) {
						System.out.println ("Error adding RtoGenSlot keyword" +  tmpStr);
					}
			// If END_BLOCK or ENDTEXT is missing, the rule jumps to recovery before addEvent, so
			// the fully built event is lost.
			match(END_BLOCK);
			match(ENDTEXT);
			
					System.out.println("Captured RtoGenSlot event");
					try {
						rtoGenSlot.print();
						num_rto_gen_slot++;
						missionSched.addEvent(rtoGenSlot);
						}
					catch (EventTooSoonException f)  // If event happens before replan time
					   {
						System.out.println("Skipping event, it happened b4 replan_time");
						rtoGenSlot.print();
					}
					catch (Exception  f1){
						addEventError++;
						System.out.println ("Error adding rtoGenSlot event " + f1);
					}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_5);
		}
	}
	
	/**
	 * The V2V3_REUSE token that selected this rule also carries the slot; the event holds LABEL
	 * and SLOT and must be closed by ENDTEXT before it is added.
	 */
	public final void rto_reuse_slot() throws RecognitionException, TokenStreamException {
		
		Token  slotToken = null;
		
		try {      // for error handling
			RtoReuseSlot  rtoReuseSlot = new RtoReuseSlot(dateBarTime);
			
					String tmpStr;
					try {
					rtoReuseSlot.add(new KeyValString("LABEL " + event_label));
					}
					catch (Exception e) {
					   System.out.println ("Error adding RtoReuseSlot keyword" + event_label + " " + e);
					}
			slotToken = LT(1);
			match(V2V3_REUSE);
			
					tmpStr = "SLOT " + slotToken.getText();
					try {
					rtoReuseSlot.add(new KeyValString(tmpStr));
					}catch (Exception f) {
						System.out.println ("Error adding RtoReuseSlot keyword" + tmpStr);
					}
			match(ENDTEXT);
			
					
					System.out.println("Captured RtoReuseSlot event");
					
					try {
						rtoReuseSlot.print();
						num_rto_reuse_slot++;
						missionSched.addEvent(rtoReuseSlot);
						}
					catch (EventTooSoonException f)  // If event happens before replan time
					   {
						System.out.println("Skipping event, it happened b4 replan_time");
						rtoReuseSlot.print();
					}
					catch (Exception  f1){
						addEventError++;
						System.out.println ("Error adding rtoReuseSlot event " + f1);
					}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_5);
		}
	}
	
	/**
	 * Mirrors rto_reuse_slot, with the slot taken from the V2V3_CLEAR token that selected this
	 * rule.
	 */
	public final void rto_clear_slot() throws RecognitionException, TokenStreamException {
		
		Token  slotToken = null;
		
		try {      // for error handling
			RtoClearSlot  rtoClearSlot = new RtoClearSlot(dateBarTime);
			
					String tmpStr;
					try {
					rtoClearSlot.add(new KeyValString("LABEL " + event_label));
					}catch (Exception f) {
					   System.out.println ("Error adding RtoClearSlot keyword " + event_label + " " + f);
					}
			slotToken = LT(1);
			match(V2V3_CLEAR);
			
					tmpStr = "SLOT " + slotToken.getText();
					try {
					rtoClearSlot.add(new KeyValString(tmpStr));
					}catch (Exception f) {
						System.out.println ("Error adding RtoClearSlot keyword" +  tmpStr);
					}
			match(ENDTEXT);
			
					
					System.out.println("Captured RtoClearSlot event");
					
					try {
						rtoClearSlot.print();
						num_rto_clear_slot++;
						missionSched.addEvent(rtoClearSlot);
						}
					catch (EventTooSoonException f)  // If event happens before replan time
					   {
						System.out.println("Skipping event, it happened b4 replan_time");
						rtoClearSlot.print();
					}
					catch (Exception  f1){
						addEventError++;
						System.out.println ("Error adding rtoClearSlot event " + f1);
					}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_5);
		}
	}
	
	/**
	 * Consumes the ENDTEXT of an empty text section and creates no event; a missing ENDTEXT is
	 * counted like any other recognition error.
	 */
	public final void ignore_this_textblock() throws RecognitionException, TokenStreamException {
		
		
		try {      // for error handling
			match(ENDTEXT);
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_5);
		}
	}
	
	
	/**
	 * Display names indexed by token type, used by ANTLR error messages; entry order has to match
	 * the numbering in MSCTokenTypes, and the run from NO_OF_ERRORS to ID_KEYS is the lookahead
	 * range used by msc_document and event.
	 */
	public static final String[] _tokenNames = {
		"<0>",
		"EOF",
		"<2>",
		"NULL_TREE_LOOKAHEAD",
		"NO_OF_ERRORS",
		"MAX_SEVERITY",
		"SMS_START_BANNER",
		"RUN_SMS",
		"DATE_STAMP",
		"LABEL",
		"SAS",
		"LGA",
		"TSSR",
		"SSSRD",
		"SSPGG",
		"SM",
		"HC",
		"AG",
		"FUNC",
		"SLEW",
		"KEY_PAIR",
		"GSACQ",
		"GUIDE_STAR_ACQUISITION",
		"END_ACQUISITION_TIME",
		"DURATION",
		"PAIR",
		"PRIMARY_FGS",
		"SECONDARY_FGS",
		"DOMINANT_FGS",
		"COORDINATES",
		"RA",
		"DEC",
		"MAGNITUDE",
		"ID",
		"ENCODER",
		"FGS_TERM",
		"FGS_PCP_GYRO",
		"FGS_PCP_FGS_OCCULT",
		"FGS_PCP_SAA",
		"FGS_ORBIT_DAY_TRANSITION",
		"FGS_ORBIT_NIGHT_TRANSITION",
		"ASTROMETRY_OBSERVAION_SET",
		"SET_START_TIME",
		"SET_END_TIME",
		"PROGRAM_ID",
		"OBSET_ID",
		"NUMBER_TARGETS",
		"ASTCOMMON2",
		"ASTOBS8",
		"ASTHDR",
		"ASTOBSERV2",
		"TARGID",
		"TARGRA",
		"TARGDEC",
		"TARGDIS",
		"TARGMAG",
		"ASTOBSERV7",
		"ASTOBSERV8",
		"ASTOBSERV9",
		"ASTOBSERV10",
		"ASTOBSERV11",
		"ASTOBSERV12",
		"END_TIME",
		"SLEW_DURATION",
		"SLEW_TYPE",
		"HEADINGS",
		"ROLL",
		"INIT_SUN_ANGLE",
		"FINAL_SUN_ANGLE",
		"FHST_UPDATE",
		"TYPE_UPDATE",
		"MODE",
		"FHST_ID",
		"THRESHOLD",
		"REF_STAR",
		"HORIZONTAL_COORD",
		"DEGREE",
		"COUNT",
		"VERTICAL_COORD",
		"VISUAL_MAG",
		"BEGINTEXT",
		"ENDTEXT",
		"RTI_TXT2",
		"LOAD_SLOT",
		"TABLE_UPLINKED",
		"ARCSECS",
		"OFFSET_ID",
		"END_BLOCK",
		"V2V3_REUSE",
		"V2V3_CLEAR",
		"SLOTTABLE",
		"COMCON",
		"COMM_REQUEST",
		"TYPE_TRACE",
		"COMMENT",
		"CP224",
		"CPACT",
		"RTSCTRL",
		"SCIHDR",
		"TAPEUSE",
		"MIPINPSMS",
		"MPAFOVCHK",
		"CP244_IGNORE",
		"TIME_PAIR1",
		"TIME_ENTITY",
		"TIME_NOT_NEEDED",
		"KEYWORD_VALUE",
		"KEYWORD_ENTITY",
		"MVAL",
		"ORBIT_RELATIVE_TIME",
		"ORBIT_MNEMONIC",
		"KEYWORDS_OF_INTEREST",
		"KEYWORD_NO_VALUE",
		"GSACQREACQ",
		"T_KEY",
		"T_KEY1",
		"WS_",
		"NEW_LINE",
		"LETTER",
		"DIGIT",
		"SPECIAL_CHAR",
		"INTEGER",
		"STRING",
		"EXPONENT",
		"DECIMAL",
		"SIGNED_INTEGER",
		"UNSIGNED_FLOAT",
		"RELATIVE_TIME",
		"FULL_TIME",
		"FULL_TIME2",
		"YEAR",
		"DIGIT2",
		"DIGIT3",
		"DIGIT4",
		"DIGIT5",
		"DATE_PAD",
		"GS_ID",
		"ID_KEYS"
	};
	
	/**
	 * Each mk_tokenSet_ method packs a set of token types into longs for an ANTLR BitSet, with
	 * type n held at bit n mod 64 of word n/64; the sets are built once, when the class loads.
	 */
	private static final long[] mk_tokenSet_0() {
		long[] data = { 2L, 0L, 0L};
		return data;
	}
	/**
	 * _tokenSet_0 is the resume set for recovery in msc_document.
	 */
	public static final BitSet _tokenSet_0 = new BitSet(mk_tokenSet_0());
	private static final long[] mk_tokenSet_1() {
		long[] data = { -272L, -1L, 1023L, 0L, 0L, 0L};
		return data;
	}
	/**
	 * _tokenSet_1 decides whether the skipping loops in sms_begin and event consume another token.
	 */
	public static final BitSet _tokenSet_1 = new BitSet(mk_tokenSet_1());
	private static final long[] mk_tokenSet_2() {
		long[] data = { -14L, -1L, 1023L, 0L, 0L, 0L};
		return data;
	}
	/**
	 * _tokenSet_2 is where sms_begin and event resume after an error.
	 */
	public static final BitSet _tokenSet_2 = new BitSet(mk_tokenSet_2());
	private static final long[] mk_tokenSet_3() {
		long[] data = { 4612814117362203648L, 805306400L, 0L, 0L};
		return data;
	}
	/**
	 * _tokenSet_3 selects text_block as the body of an event.
	 */
	public static final BitSet _tokenSet_3 = new BitSet(mk_tokenSet_3());
	private static final long[] mk_tokenSet_4() {
		long[] data = { 565114619559936L, 201392128L, 0L, 0L};
		return data;
	}
	/**
	 * _tokenSet_4 selects command_load_block after the optional LABEL.
	 */
	public static final BitSet _tokenSet_4 = new BitSet(mk_tokenSet_4());
	private static final long[] mk_tokenSet_5() {
		long[] data = { 256L, 0L, 0L};
		return data;
	}
	/**
	 * _tokenSet_5 is the resume set for all the rules below event, so recovery from a bad block
	 * resumes at the same tokens whichever rule failed.
	 */
	public static final BitSet _tokenSet_5 = new BitSet(mk_tokenSet_5());
	
}
