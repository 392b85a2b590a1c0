/*
 * Plain per-type counters for one conversion run: total and generated files, and a found count and
 * a converted count each for functions, procedures, triggers, views, tables, indexes and an other
 * group. Every value starts at zero and changes only through its setter. The setters store
 * whatever they are given with no range check, so the report shows exactly what the caller set.
 */
package com.mimevex.common.report;

/**
 * The counts of one conversion run, per object type, for the migration report.
 */
public class ConversionCounts
{
    /**
     * Total and generated file counts are independent fields. Nothing here keeps generated at or
     * below total.
     */
    private int totalFiles, generatedFiles;
    /**
     * Each type has a pair: how many were found and how many were converted. The converted count
     * is not bounded by the found count in this class.
     */
    private int functionCount, functionsConverted, procedureCount, proceduresConverted;
    private int otherCount, otherConverted, triggerCount, triggersConverted;
    private int viewCount, viewsConverted, tableCount, tablesConverted, indexCount, indexesConverted;

    /**
     * Getters return the stored field and setters overwrite it rather than add to it. A caller
     * counting one object at a time must read the value, add one and set it back.
     */
    public int getTotalFiles() { return totalFiles; }
    public void setTotalFiles(int n) { totalFiles = n; }
    public int getGeneratedFiles() { return generatedFiles; }
    public void setGeneratedFiles(int n) { generatedFiles = n; }
    public int getFunctionCount() { return functionCount; }
    public void setFunctionCount(int n) { functionCount = n; }
    public int getFunctionsConverted() { return functionsConverted; }
    public void setFunctionsConverted(int n) { functionsConverted = n; }
    public int getProcedureCount() { return procedureCount; }
    public void setProcedureCount(int n) { procedureCount = n; }
    public int getProceduresConverted() { return proceduresConverted; }
    public void setProceduresConverted(int n) { proceduresConverted = n; }
    public int getOtherCount() { return otherCount; }
    public void setOtherCount(int n) { otherCount = n; }
    public int getOtherConverted() { return otherConverted; }
    public void setOtherConverted(int n) { otherConverted = n; }
    public int getTriggerCount() { return triggerCount; }
    public void setTriggerCount(int n) { triggerCount = n; }
    public int getTriggersConverted() { return triggersConverted; }
    public void setTriggersConverted(int n) { triggersConverted = n; }
    public int getViewCount() { return viewCount; }
    public void setViewCount(int n) { viewCount = n; }
    public int getViewsConverted() { return viewsConverted; }
    public void setViewsConverted(int n) { viewsConverted = n; }
    public int getTableCount() { return tableCount; }
    public void setTableCount(int n) { tableCount = n; }
    public int getTablesConverted() { return tablesConverted; }
    public void setTablesConverted(int n) { tablesConverted = n; }
    public int getIndexCount() { return indexCount; }
    public void setIndexCount(int n) { indexCount = n; }
    public int getIndexesConverted() { return indexesConverted; }
    public void setIndexesConverted(int n) { indexesConverted = n; }
}
