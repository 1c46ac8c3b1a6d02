package ElbeDex;

/**
 * Receiver for metadata notifications. This interface only declares the callbacks; the code that
 * drives the sink decides which are called and in what order.
 */
public interface TableMetadataSink extends EventSink
   {
	void notifyStatus(int code, String msg);
	void notifyTableSchema(String catalogue, int offset, String schema);
	void notifyWarning(int code, String msg);
	void notifyTableDetails(String catalogue, int type, String tableName,
			String displayName, String datatype);
	/**
	 * Array arguments are passed by reference, so an implementation that keeps one shares it with
	 * the caller.
	 */
	void notifyBinaryPayload(String comment, byte[] rawBinaryData);
	void notifyBinaryChunk(String comment, byte[] rawBinaryChunk);
	void notifyFullRecord(String key, String constraintType,
			String tableName, boolean deferrable, long lastExecNs,
			String userId, boolean runAsOwner);
	void notifyPartition(String catalogy, int catalogOffset, String tableType,
			String prefix, String tableName);
	void notifyColumnList(String catalogy, int offset, String tableName,
			String columnName, String[] serDe);
	void notifyExtendedRecord(String catalogy, int tableOffset,
			String tableType, String prefix, String tableName, long cols,
			int loc, byte[] dependsOn, boolean[] ownerType);
	void notifyCount(String columnName, int counter, String colName2,
			int counter2);
	void notifyNamedEntry(String catalogy, int catalogSize, String tableName,
			String tableType, String sortOrderName, String sortOrderTitle);
	void notifyRenamedEntry(String catalogy, int catalogSize, String tableName,
			String tableType, String sortOrderName, String sortOrderTitle);
	void notifyMovedEntry(String catalogy, int catalogSize, String tableName,
			String tableType, String sortOrderName, String sortOrderTitle);
	void notifyDroppedEntry(String catalogy, int catalogSize, String tableName,
			String tableType, String sortOrderName);
	void notifyAlteredEntry(String catalogy, int catalogSize, String tableName,
			String tableType, String sortOrderName);
	void notifyShortEntry(String catalogy, int catalogSize, String tableType,
			String sortOrderName);
	void notifyShortRename(String catalogy, int catalogSize, String tableType,
			String newName);
	void notifyViewEntry(String catalogy, int catalogSize, String tableName,
			String tableType, String viewName);
	void notifyLinkedEntry(String catalogy, int catalogSize, String tableName,
			String tableType, String title, String subtitle);
	void notifyFinalEntry(String catalogy, int catalogSize, String tableName,
			String tableType, String delimiter);
   }
