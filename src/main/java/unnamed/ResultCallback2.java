package unnamed;

/**
 * Single-method callback that receives a ResultInfo.
 */
public interface ResultCallback2 
{
	void onResult(ResultInfo resultInfo);    
}
