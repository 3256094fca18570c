/*
 * Resolves an endpoint for a request: fills a parameter builder from config.d_3 with two false
 * flags and a null field, calls config.g.resolveEndpoint, then passes any value q5.d.a extracts,
 * with request.a, to i_2.a.
 */
package app.auth.endpoint

import e6.d
import e6.u_2
import j5.i_2
import o5.n_2

public class EndpointResolverAdapter(
    private val config: n3.b_2.a_2,
) : d {
    override suspend fun a(request: u_2): q5.a_2 {
        val endpointParams = p3.b_2.a_2().apply {
            b = config.d_3
            d = false
            c = false
            a = null
        }
        val region = z.e_2.E(request.a, n_2.b) as String?
        return config.g.resolveEndpoint(p3.b_2(endpointParams)).also { endpoint ->
            q5.d.a(endpoint)?.let { authScheme ->
                i_2.a(authScheme, request.a)
            }
        }
    }
}
