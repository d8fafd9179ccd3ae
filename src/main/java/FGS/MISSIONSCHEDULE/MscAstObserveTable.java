/*
 * Builds insert and update statements for msc_ast_observe from caller-supplied SQL fragments and
 * passes the pieces to Database.commit.
 */
package FGS.MISSIONSCHEDULE;

class MscAstObserveTable {
    /**
     * values must be a comma-separated list of already-quoted literals matching the seven columns
     * in order.
     */
    public void insertRow (String values, Database db) {
		String statement[] = {"insert into msc_ast_observe ", 
							  "(event_time,program_id,obset_id,ob_number,fgs,param_name,param_value)", 
							  "values (", values, ")"};
		db.commit (statement);
    }

    public void updateRow (String set, String where, Database db) {
		String statement[] = {"update msc_ast_observe set ", set, " where ", where};
		db.commit (statement);
    }
}
