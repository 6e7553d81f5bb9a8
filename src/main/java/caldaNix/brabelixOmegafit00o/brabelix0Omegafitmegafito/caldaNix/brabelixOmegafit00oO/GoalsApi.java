package caldaNix.brabelixOmegafit00o.brabelix0Omegafitmegafito.caldaNix.brabelixOmegafit00oO;

import com.google.android.gms.common.api.megafitO00oOoOo_2;
import com.google.android.gms.common.api.megafitOmegafitOoOO;
import com.google.android.gms.fitness.request.GoalsReadRequest;
import com.google.android.gms.fitness.result.GoalsResult;

/**
 * An interface for interacting with the Goals API.
 */
public interface GoalsApi {
  /**
   * Reads goals matching the given request.
   *
   * @param client the connected client
   * @param request the read goals request
   */
  megafitOmegafitOoOO<GoalsResult> readGoals(megafitO00oOoOo_2 client,
                                          GoalsReadRequest request);
}
