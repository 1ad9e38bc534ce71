package unnamed;

/** The result a ResultCallback2 receives. */
public class ResultInfo {
}
