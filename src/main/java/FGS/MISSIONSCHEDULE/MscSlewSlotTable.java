package FGS.MISSIONSCHEDULE;

/**
Represents the msc_slew_slot table.  Contains methods to insert and update
table rows.
*/	

class MscSlewSlotTable
{
		MscSlewSlotTable()
		{
		}
		
		/**
		 * updateString must be seven values: event_time, program_id, obset_id, slot, load_by,
		 * max_slew, offset_id.
		 */
		public void insertRow(String updateString,Database db)
		{
			db.commit(new String[]{"insert into msc_slew_slot ",
					"(event_time,program_id,obset_id,slot,load_by,max_slew,offset_id)",
					"values (",
					updateString,
					")"});
		}
		
		public void updateRow(String updateString,String updateSelect,Database db)
		{
			db.commit(new String[]{"update msc_slew_slot set ",
					updateString,
					" where ",
					updateSelect});
			
		}
}
