package unnamed;

/** The report service's status, kept as the scan service's is (saved under its own name). */
public class ReportManager extends ScanManager {
}
