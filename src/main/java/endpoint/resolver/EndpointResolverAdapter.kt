package endpoint.resolver

/**
 * Resolves the endpoint of a request from the client config and the parameters of the called operation.
 */
public class EndpointResolverAdapter(
    private val config: x4.e_2.b_2,
) : e6.d {

    override suspend fun resolve(request: e6.u_2): q5.a_2 {
        // Config defaults are set in the first block, so parameters the called operation adds in
        // the second block overwrite them. An operation with no entry keeps the defaults.
        val endpointParams = z4.b_2(z4.b_2.a_2().apply {
            g = config.d_3
            j = config.s
            i = config.r
            e = config.k?.toString()
            f = config.l
            a = config.i
            k = false
            d = config.h
            h = config.h
        }.apply {
            // Lets the called operation add its own endpoint parameters
            val operation = z.e_2.E(request.a, o5.n_2.b) as String?
            a5.b_2.a_5[operation]?.invoke(this, request)
        })

        val endpoint = config.j.resolveEndpoint(endpointParams)
            .also {
                q5.d.a(it)?.let { metadata ->
                    j5.i_2.a(metadata, request.a)
                }
            }
        return endpoint
    }
}
