/*
 * Eagerly created singleton holding one list of VisitUser entries. The list reference is stored
 * and returned as given, and it is null until setDeleteUser is called.
 */
package caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.brabelixOmegafit00o;

import com.dravanex.scale.wsp.model.send.VisitUser;

import java.util.List;

public class DeleteUserManager {

    private DeleteUserManager(){

    }

    private static final DeleteUserManager instance = new DeleteUserManager();

    public static DeleteUserManager getInstance() {
        return instance;
    }

    private List<VisitUser> deleteUser;

    public List<VisitUser> getDeleteUser() {
        return deleteUser;
    }

    public void setDeleteUser(List<VisitUser> deleteUser) {
        this.deleteUser = deleteUser;
    }
}
