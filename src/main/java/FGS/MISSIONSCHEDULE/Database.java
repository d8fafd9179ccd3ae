/*
 * Writes SQL statements to a text file as one transaction. The constructor opens the file and
 * writes begin transaction, commit appends a batch followed by go and an error check, and close
 * writes commit transaction and closes the file.
 */
package FGS.MISSIONSCHEDULE;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.PrintWriter;

/** Database
 *    This class opens a sql file for writeing process event
 *      information to.
 */
class Database {
    private PrintWriter sqlFile;  // Output SQL file

    
    /**
     * FileWriter replaces any existing file of that name. A failure to open is printed and
     * rethrown as UpdateErrorException.
     */
    public Database(String fileName) throws UpdateErrorException {
        try {
            sqlFile =  new PrintWriter(
                        new BufferedWriter(
                            new FileWriter(fileName)));
        }  catch (Exception e) {
            System.out.println("Error opening output SQL file " + fileName);
            throw new UpdateErrorException("Error opening output SQL file " + fileName);
        }
        String startTransaction = "begin transaction";
        sqlFile.println(startTransaction );
    }
    
public void commit(String sql[]) {
    for (int ii=0; ii< sql.length; ii++) 
        sqlFile.println(sql[ii]);
    sqlFile.println("go");
    sqlFile.println("if @@error != 0   print 'Database update ERROR'");
    sqlFile.println("go");
}

public void close() {
    sqlFile.println("print 'OK'");
    sqlFile.println("go");
    sqlFile.println("commit transaction");
    sqlFile.println("go");
    sqlFile.close();
}
}
