package caldaNix.brabelixOmegafit00o.brabelix0Omegafitmegafito.caldaNix.brabelixOmegafit00oO;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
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
  PendingResult<GoalsResult> readGoals(GoogleApiClient client,
                                          GoalsReadRequest request);
}
