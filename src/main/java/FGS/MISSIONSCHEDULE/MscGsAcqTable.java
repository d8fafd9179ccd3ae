/*
 * Wraps the msc_gs_acq table: each method joins fixed SQL text with a caller-built fragment and
 * passes the pieces to Database.commit.
 */
package FGS.MISSIONSCHEDULE;

/**
Represents the msc_gs_acq table.  Contains methods to insert and update
table rows.
*/	

class MscGsAcqTable
{
		MscGsAcqTable()
		{
		}
		
		public void insertRow(String updateString,Database db)
		{
			// The caller's values must be one comma-separated, already quoted list in the fourteen
			// column order given here.
			db.commit(new String[]{"insert into msc_gs_acq ",
					"(event_time,event_name,dom_fgs,prim_fgs,rol_fgs,dom_gs_ra,dom_gs_dec,",
					"rol_gs_ra,rol_gs_dec,dom_gs_mag,rol_gs_mag,",
					"dom_gs_id,rol_gs_id,tracking)",
					"values (",
					updateString,
					")"});
		}
		
		public void updateRow(String updateString,String updateSelect,Database db)
		{
			db.commit(new String[]{"update msc_gs_acq set ",
					updateString,
					" where ",
					updateSelect});
			
		}
}
