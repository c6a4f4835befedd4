package app.network

import com.belrovio.http.BaseHttpApi
import com.dorvoFen.http.CustomCodeHandler
import domain.DomainManager

object ApiConfig {
    fun setBaseUrl(domain: String) {
        var url = domain
        // Strip an existing "app/" segment; it is appended again for the API base URL
        if (url.contains("app")) url = url.replace("app/", "")
        DomainManager.getInstance().setDomain(url)
        // "app/" is appended directly, so the domain must end with "/".
        BaseHttpApi.instance
            .init(HeaderInterceptor(), CustomCodeHandler(), "${url}app/")
    }
}
