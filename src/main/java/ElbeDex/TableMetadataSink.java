/*
 * Declares the callbacks, on top of EventSink, by which a producer hands one receiver status and
 * warning codes, table and column metadata, binary data, counts and per-entry catalog changes. An
 * implementation must provide every method; the interface itself fixes no order among the calls
 * and gives no meaning to the integer codes.
 */
package ElbeDex;

public interface TableMetadataSink extends EventSink
   {
	void notifyStatus(int code, String msg);
	void notifyTableSchema(String catalog, int offset, String schema);
	void notifyWarning(int code, String msg);
	void notifyTableDetails(String catalog, int type, String tableName,
			String displayName, String datatype);
	/**
	 * This and notifyBinaryChunk share one signature, so a receiver can tell them apart only by
	 * which method was called.
	 */
	void notifyBinaryPayload(String comment, byte[] rawBinaryData);
	void notifyBinaryChunk(String comment, byte[] rawBinaryChunk);
	void notifyFullRecord(String key, String constraintType,
			String tableName, boolean deferrable, long lastExecNs,
			String userId, boolean runAsOwner);
	void notifyPartition(String catalog, int catalogOffset, String tableType,
			String prefix, String tableName);
	void notifyColumnList(String catalog, int offset, String tableName,
			String columnName, String[] serDe);
	void notifyExtendedRecord(String catalog, int tableOffset,
			String tableType, String prefix, String tableName, long cols,
			int loc, byte[] dependsOn, boolean[] ownerType);
	void notifyCount(String columnName, int counter, String colName2,
			int counter2);
	/**
	 * The named, renamed and moved variants take the same six arguments; the dropped and altered
	 * forms omit the sort-order title, and the short forms omit the table name.
	 */
	void notifyNamedEntry(String catalog, int catalogSize, String tableName,
			String tableType, String sortOrderName, String sortOrderTitle);
	void notifyRenamedEntry(String catalog, int catalogSize, String tableName,
			String tableType, String sortOrderName, String sortOrderTitle);
	void notifyMovedEntry(String catalog, int catalogSize, String tableName,
			String tableType, String sortOrderName, String sortOrderTitle);
	void notifyDroppedEntry(String catalog, int catalogSize, String tableName,
			String tableType, String sortOrderName);
	void notifyAlteredEntry(String catalog, int catalogSize, String tableName,
			String tableType, String sortOrderName);
	void notifyShortEntry(String catalog, int catalogSize, String tableType,
			String sortOrderName);
	void notifyShortRename(String catalog, int catalogSize, String tableType,
			String newName);
	void notifyViewEntry(String catalog, int catalogSize, String tableName,
			String tableType, String viewName);
	void notifyLinkedEntry(String catalog, int catalogSize, String tableName,
			String tableType, String title, String subtitle);
	void notifyFinalEntry(String catalog, int catalogSize, String tableName,
			String tableType, String delimiter);
   }
