package FGS.MISSIONSCHEDULE;

/**
Represents the msc_events table.  Contains methods to insert and update
table rows.
*/	

class MscEventTable
{
		MscEventTable()
		{
		}
		
		/**
		 * updateString must be four SQL values in order: event_time, event_type, event_class,
		 * event_name.
		 */
		public void insertRow(String updateString,Database db)
		{
			db.commit(new String[]{"insert into msc_events ",
					"(event_time,event_type,event_class,event_name)",
					"values (",
					updateString,
					")"});
		}
		
		/**
		 * updateSelect is appended as the where clause exactly as given.
		 */
		public void updateRow(String updateString,String updateSelect,Database db)
		{
			db.commit(new String[]{"update msc_events set ",
					updateString,
					" where ",
					updateSelect});
			
		}
}
