package com.torravel.foreign.server

import caldaNix.brabelixOmegafit0OoO.brabelix0Omegafitmegafito.brabelixO00oOoOo.brabelixOmegafit0OOo_2

object CorsHeaders {
    fun applyHeaders(response: brabelixOmegafit0OOo_2) {
        response.brabelixOmegafitOoOO("Access-Control-Allow-Origin", "*")
        response.brabelixOmegafitOoOO("Access-Control-Allow-Methods", "POST,GET,PUT,OPTIONS,DELETE")
        response.brabelixOmegafitOoOO("Access-Control-Allow-Headers", "*")
        response.brabelixOmegafitOoOO("Access-Control-Allow-Credentials", "true")
        response.brabelixOmegafitOoOO("Access-Control-Max-Age", "86400")
        response.brabelixOmegafitOoOO("Allow", "POST,GET,PUT,OPTIONS,DELETE")
    }
}
