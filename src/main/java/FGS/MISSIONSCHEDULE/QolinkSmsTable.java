/*
 * Commits one update on qolink_sms built from a caller's set clause and where condition.
 */
package FGS.MISSIONSCHEDULE;

class QolinkSmsTable
{
		QolinkSmsTable()
		{
		}
		
		public void updateRow(String updateString,String updateSelect,Database db)
		{
			db.commit(new String[]{"update qolink_sms set ",
					updateString,
					" where ",
					updateSelect});
			
		}
}
