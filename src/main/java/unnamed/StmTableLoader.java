/*
 * Loads a table for a string, a Way and a DayType; it may throw.
 */
package unnamed;

import com.lorlanix.stm.common.models.DayType;
import com.lorlanix.stm.common.models.STMTable;
import com.lorlanix.stm.common.models.Way;

public interface StmTableLoader {
    STMTable loadTable(String str, Way way, DayType dayType) throws Exception;
}
